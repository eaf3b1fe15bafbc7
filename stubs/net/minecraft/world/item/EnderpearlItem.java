// Stand-in for Minecraft's EnderpearlItem: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.level.Level;

public class EnderpearlItem extends Item {
    public EnderpearlItem(Properties p) { super(p); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            ThrownEnderpearl pearl = new ThrownEnderpearl(level, player);
            // Neither the 20-tick cooldown nor the throw sound that Minecraft's pearl item adds is
            // applied here.
            pearl.m_20256_(player.m_20154_().m_82490_(1.5));
            level.m_7967_(pearl);
        }
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19096_(stack);
    }
}
