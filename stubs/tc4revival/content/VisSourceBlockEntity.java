// Stand-in for tc4revival's VisSourceBlockEntity: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;
import thaumcraft.api.visnet.TileVisNode;

public class VisSourceBlockEntity extends TileVisNode {
    private AspectAmounts vis = new AspectAmounts();

    public VisSourceBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.VIS_SOURCE_ENTITY.get(), pos, state); }

    public AspectAmounts vis() { return vis; }
    @Override public int range() { return 0; }
    @Override public boolean source() { return true; }
    @Override protected int provideVis(Aspect aspect, int n) { int given = vis.remove(aspect, n); if (given > 0) m_6596_(); return given; }
    @Override protected void m_183515_(CompoundTag tag) { AspectNbt.write(tag, vis); }
    @Override public void m_142466_(CompoundTag tag) { vis = AspectNbt.read(tag, TCAspects.catalog()).amounts(); }
}
