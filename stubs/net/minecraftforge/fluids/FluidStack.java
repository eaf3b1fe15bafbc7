// Stand-in for Forge's FluidStack: only the members this mod calls.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.*;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);
    private final Fluid fluid;
    /**
     * Final here; Forge's FluidStack has setAmount and a tag.
     */
    private final int amount;
    public FluidStack(Fluid fluid, int amount) { this.fluid = fluid; this.amount = amount; }
    public boolean isEmpty() { return amount <= 0 || fluid == Fluids.f_76191_; }
    public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
}
