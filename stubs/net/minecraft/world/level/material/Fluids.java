// Stand-in for Minecraft's Fluids: only the members this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(null, () -> Items.f_41852_);
    public static final Fluid f_76193_ = new Fluid(() -> Blocks.f_49990_.m_49966_(), () -> Items.f_42447_);
    public static final Fluid f_76195_ = new Fluid(() -> Blocks.f_49991_.m_49966_(), () -> Items.f_42448_);
}
