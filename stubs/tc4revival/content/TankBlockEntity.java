// Stand-in for tc4revival's TankBlockEntity: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import tc4revival.TC4Revival;

public class TankBlockEntity extends BlockEntity implements IFluidHandler {
    private int water;
    private LazyOptional<IFluidHandler> handler = LazyOptional.of(() -> this);

    public TankBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.TANK.get(), pos, state); }

    @Override public int getTanks() { return 1; }
    @Override public FluidStack getFluidInTank(int tank) { return water == 0 ? FluidStack.EMPTY : new FluidStack(Fluids.f_76193_, water); }
    @Override public int getTankCapacity(int tank) { return ((TCBlock) m_58900_().m_60734_()).capacity; }
    @Override public boolean isFluidValid(int tank, FluidStack stack) { return stack.getFluid() == Fluids.f_76193_; }
    @Override public FluidStack drain(FluidStack stack, FluidAction action) { return isFluidValid(0, stack) ? drain(stack.getAmount(), action) : FluidStack.EMPTY; }

    @Override public int fill(FluidStack stack, FluidAction action) {
        int n = isFluidValid(0, stack) ? Math.max(0, Math.min(stack.getAmount(), getTankCapacity(0) - water)) : 0;
        if (n > 0 && action.execute()) { water += n; m_6596_(); }
        return n;
    }

    @Override public FluidStack drain(int amount, FluidAction action) {
        int n = Math.max(0, Math.min(amount, water));
        if (n > 0 && action.execute()) { water -= n; m_6596_(); }
        return n == 0 ? FluidStack.EMPTY : new FluidStack(Fluids.f_76193_, n);
    }

    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == ForgeCapabilities.FLUID_HANDLER && (side == null || side == Direction.UP) ? handler.cast() : super.getCapability(cap, side);
    }

    @Override public void invalidateCaps() { super.invalidateCaps(); handler.invalidate(); }
    @Override public void reviveCaps() { super.reviveCaps(); handler = LazyOptional.of(() -> this); }
    @Override protected void m_183515_(CompoundTag tag) { tag.m_128405_("water", water); }
    @Override public void m_142466_(CompoundTag tag) { water = tag.m_128451_("water"); }
}
