// Stand-in for Minecraft's BlockItem: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties props) { super(props); this.block = block; BY_BLOCK.put(block, this); }
    public Block m_40614_() { return block; }
    public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }
    public InteractionResult m_40576_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = block.m_5573_(context);
        // Skips Minecraft's check for entities blocking the spot, and success plays no placement
        // sound.
        if (!level.m_8055_(pos).m_247087_() || state == null || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = context.m_43723_();
        block.m_6402_(level, pos, level.m_8055_(pos), player, context.m_43722_());
        if (player == null || !player.m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
    public String m_5524_() { ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block); return "block." + id.m_135827_() + "." + id.m_135815_(); }
}
