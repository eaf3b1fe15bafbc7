/*
 * A block entity with no fields or ticking, made for each floating candle with the type in
 * ExplorationMod.CANDLE, which must be registered first.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The floating candle's block entity, which gives CandleRenderer its place and time. */
public class CandleEntity extends BlockEntity {
    public CandleEntity(BlockPos pos, BlockState state) {
        super(ExplorationMod.CANDLE.get(), pos, state);
    }
}
