// Stand-in for tc4revival's TaintFibreBlock: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import tc4revival.TC4Revival;

public class TaintFibreBlock extends Block {
    public TaintFibreBlock() { super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60955_()); }

    public static boolean spread(ServerLevel level, BlockPos pos) {
        BlockPos at = level.m_46859_(pos) ? pos : pos.m_7494_();
        var below = level.m_8055_(at.m_7495_());
        if (!level.m_46859_(at) || below.m_60795_() || below.m_60713_(TC4Revival.TAINT_FIBRE.get())) return false;
        return level.m_46597_(at, TC4Revival.TAINT_FIBRE.get().m_49966_());
    }
}
