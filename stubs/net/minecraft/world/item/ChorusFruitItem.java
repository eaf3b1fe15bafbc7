// Stand-in for Minecraft's ChorusFruitItem: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class ChorusFruitItem extends Item {
    public ChorusFruitItem(Properties p) { super(p); }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity e) {
        ItemStack result = super.m_5922_(stack, level, e);
        for (int i = 0; i < 16 && !level.f_46443_; i++) {
            // Keeps the eater's height, while Minecraft's fruit also moves y by up to eight
            // blocks; no 20-tick item cooldown follows either.
            double x = e.m_20185_() + (e.m_217043_().m_188500_() - 0.5) * 16, y = e.m_20186_(), z = e.m_20189_() + (e.m_217043_().m_188500_() - 0.5) * 16;
            if (MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent.ChorusFruit(e, x, y, z))) break;
            BlockPos at = BlockPos.m_274561_(x, y, z);
            if (level.m_8055_(at.m_7495_()).m_60734_().solid() && level.m_46859_(at) && level.m_46859_(at.m_7494_())) { e.m_6021_(x, y, z); break; }
        }
        return result;
    }
}
