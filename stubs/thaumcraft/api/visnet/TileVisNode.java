// Stand-in for Thaumcraft API's TileVisNode: only the members this mod calls.
package thaumcraft.api.visnet;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.aspect.Aspect;

public abstract class TileVisNode extends BlockEntity {
    private List<BlockPos> sources;

    protected TileVisNode(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public abstract int range();
    public abstract boolean source();
    protected int provideVis(Aspect aspect, int n) { return 0; }

    public void tickNetwork() { if (sources == null || f_58857_.m_46467_() % 20 == 0) scan(); }

    private void scan() {
        sources = new ArrayList<>();
        int r = range();
        for (BlockPos p : BlockPos.m_121940_(f_58858_.m_7918_(-r, -r, -r), f_58858_.m_7918_(r, r, r)))
            if (!p.equals(f_58858_) && f_58857_.m_46805_(p) && f_58857_.m_7702_(p) instanceof TileVisNode n && n.source()) sources.add(p.m_7949_());
        sources.sort(Comparator.comparingDouble(p -> p.m_123331_(f_58858_)));
    }

    public int consumeVis(Aspect aspect, int n) {
        if (f_58857_ == null || range() <= 0) return 0;
        if (sources == null) scan();
        int got = 0;
        for (BlockPos p : sources) if (got < n && f_58857_.m_7702_(p) instanceof TileVisNode node && node.source()) got += node.provideVis(aspect, n - got);
        return got;
    }
}
