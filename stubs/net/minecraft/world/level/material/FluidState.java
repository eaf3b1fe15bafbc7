// Stand-in for Minecraft's FluidState: only the members this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) { this.type = type; this.source = source; }

    public Fluid m_76152_() { return type; }
    public boolean m_76170_() { return source; }
    public boolean m_76178_() { return type == Fluids.f_76191_; }
    public BlockState m_76188_() { return m_76178_() ? Blocks.f_50016_.m_49966_() : type.block(); }
}
