// Stand-in for tc4revival's JarBlockEntity: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.TC4Revival;
import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import thaumcraft.api.aspects.EssentiaBuffer;
import thaumcraft.api.aspects.IEssentiaStorage;
import thaumcraft.api.aspects.IEssentiaTransport;

public class JarBlockEntity extends BlockEntity implements IEssentiaStorage, IEssentiaTransport {
    private final EssentiaBuffer buffer = new EssentiaBuffer(64, a -> aspect() == null || a.equals(aspect()), this::m_6596_);

    public JarBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.JAR.get(), pos, state); }

    public Aspect aspect() { return buffer.contents().aspects().stream().findFirst().orElse(null); }
    @Override public AspectAmounts contents() { return buffer.contents(); }
    @Override public int insert(Aspect aspect, int amount, boolean simulate) { return buffer.insert(aspect, amount, simulate); }
    @Override public int extract(Aspect aspect, int amount, boolean simulate) { return buffer.extract(aspect, amount, simulate); }
    @Override public boolean connectable(Direction face) { return true; }
    @Override public boolean canInput(Direction face) { return true; }
    @Override public boolean canOutput(Direction face) { return true; }
    @Override public int suction(Direction face) { return 0; }
    @Override public int minimumSuction() { return 0; }
    @Override public Aspect suctionType(Direction face) { return aspect(); }
    @Override public Aspect essentiaType(Direction face) { return aspect(); }
    @Override public int essentiaAmount(Direction face) { return (int) buffer.contents().total(); }
    @Override public int takeEssentia(Aspect aspect, int amount, Direction face) { return extract(aspect, amount, false); }
    @Override public int addEssentia(Aspect aspect, int amount, Direction face) { return insert(aspect, amount, false); }
    @Override protected void m_183515_(CompoundTag tag) { tag.m_128365_("essentia", buffer.save()); }
    @Override public void m_142466_(CompoundTag tag) { buffer.load(tag.m_128469_("essentia")); }
}
