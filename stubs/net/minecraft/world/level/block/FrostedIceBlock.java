// Stand-in for Minecraft's FrostedIceBlock: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FrostedIceBlock extends Block {
    public static final IntegerProperty f_53561_ = IntegerProperty.m_61631_("age", 0, 3);

    public FrostedIceBlock(Properties properties) { super(properties); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_53561_); }

    /**
     * Ages on every scheduled tick with no light, chance or neighbour check, unlike Minecraft.
     */
    @Override public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(f_53561_);
        if (age < 3) {
            level.m_7731_(pos, state.m_61124_(f_53561_, age + 1), 2);
            level.m_186460_(pos, this, 20 + random.m_188503_(21));
        } else level.m_46597_(pos, Blocks.f_49990_.m_49966_());
    }
}
