// Stand-in for Forge's BlockSnapshot: only the members this mod calls.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class BlockSnapshot {
    final Level level;
    final BlockPos pos;
    private BlockSnapshot(Level level, BlockPos pos) { this.level = level; this.pos = pos.m_7949_(); }
    /**
     * The dimension is ignored and no block state is captured here; Forge's snapshot records the
     * state at pos.
     */
    public static BlockSnapshot create(ResourceKey<Level> dim, Level level, BlockPos pos) { return new BlockSnapshot(level, pos); }
    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }
}
