// Stand-in for tc4revival's AuraNodeBlockEntity: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;

public class AuraNodeBlockEntity extends BlockEntity {
    private AspectAmounts aspects = new AspectAmounts();

    public AuraNodeBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.AURA_NODE_ENTITY.get(), pos, state); }

    public AspectAmounts aspects() { return aspects; }

    public void onWandUseTick(ItemStack wand, Player player, int count) {
        if (count % 5 != 0 || !(wand.m_41720_() instanceof CastingWandItem item)) return;
        for (Aspect a : aspects.aspects())
            if (a.isPrimal() && item.receiveVis(wand, a, 100, true) == 100) { aspects.remove(a, 1); item.receiveVis(wand, a, 100, false); m_6596_(); return; }
    }

    @Override protected void m_183515_(CompoundTag tag) { AspectNbt.write(tag, aspects); }
    @Override public void m_142466_(CompoundTag tag) { aspects = AspectNbt.read(tag, TCAspects.catalog()).amounts(); }
}
