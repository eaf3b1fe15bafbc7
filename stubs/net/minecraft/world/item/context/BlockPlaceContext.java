// Stand-in for Minecraft's BlockPlaceContext: only the members this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) { super(player.m_9236_(), player, hand, stack, hit); }
    public BlockPlaceContext(UseOnContext c) { super(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.m_43718_()); }
    public BlockPos m_8083_() {
        BlockPos clicked = super.m_8083_();
        // Checks replaceability without the placing context, so a slab cannot merge into another
        // here as Minecraft's context-aware check allows.
        return m_43725_().m_8055_(clicked).m_247087_() ? clicked : clicked.m_121945_(m_43718_().m_82434_());
    }
}
