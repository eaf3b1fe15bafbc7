// Stand-in for tc4revival's TCBlock: only the members this mod calls.
package tc4revival.content;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;

public class TCBlock extends BaseEntityBlock {
    private final BiFunction<BlockPos, BlockState, BlockEntity> factory;
    public final int capacity;

    public TCBlock(BiFunction<BlockPos, BlockState, BlockEntity> factory, int capacity) {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_());
        this.factory = factory;
        this.capacity = capacity;
    }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return factory.apply(pos, state); }
}
