/*
 * A block entity block that stores a dye colour and emits light 14 regardless of state; each
 * placement creates a CandleEntity. bob is a pure function of position and time, so the renderer
 * and the tests compute the same offset.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A coloured candle that floats in place, gives light and has no collision; CandleRenderer draws it. */
public class FloatingCandle extends BaseEntityBlock {
    public final DyeColor color;

    public FloatingCandle(DyeColor color) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(0.1F).m_60910_().m_60955_().m_60953_(state -> 14));
        this.color = color;
    }

    /** Height offset at a time in ticks: a 0.05 block swing over about 125 ticks, phased by position. */
    public static float bob(BlockPos pos, float time) {
        // Worked example: at x 1, z 1 and time 7 the argument is (7 + 7 + 13) / 20 = 1.35, and the
        // result is scaled by 0.05. Weighting x by 7 and z by 13 puts neighbouring candles out of
        // step.
        return Mth.m_14031_((time + pos.m_123341_() * 7 + pos.m_123343_() * 13) / 20F) * 0.05F;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CandleEntity(pos, state);
    }
}
