// Stand-in for Botania's PetalApothecaryBlockEntity: only the members this mod calls.
package vazkii.botania.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.TC4Revival;
import vazkii.botania.api.block.PetalApothecary;

/**
 * Keeps only the fluid state, unlike Botania's, which also stores the ingredient items thrown in.
 */
public class PetalApothecaryBlockEntity extends BlockEntity implements PetalApothecary {
    private State fluid = State.EMPTY;

    public PetalApothecaryBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.APOTHECARY_ENTITY.get(), pos, state); }
    @Override public State getFluid() { return fluid; }
    @Override public void setFluid(State fluid) { this.fluid = fluid; m_6596_(); }
    @Override protected void m_183515_(CompoundTag tag) { tag.m_128359_("fluid", fluid.name()); }
    @Override public void m_142466_(CompoundTag tag) { fluid = tag.m_128441_("fluid") ? State.valueOf(tag.m_128461_("fluid")) : State.EMPTY; }
}
