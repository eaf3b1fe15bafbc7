// Stand-in for Forge's FluidUtil: only the members this mod calls.
package net.minecraftforge.fluids;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidUtil {
    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, Direction side) {
        BlockEntity be = level.m_7702_(pos);
        IFluidHandler handler = be == null ? null : be.getCapability(ForgeCapabilities.FLUID_HANDLER, side).orElse(null);
        ItemStack held = player.m_21120_(hand);
        // Only fills the one held item from a 1000-unit drain; Forge's also empties held
        // containers into the block.
        if (handler == null || !held.m_150930_(Items.f_42446_)) return false;
        FluidStack drained = handler.drain(1000, FluidAction.SIMULATE);
        if (drained.getAmount() < 1000 || drained.getFluid().m_6859_() == Items.f_41852_) return false;
        if (level.f_46443_) return true;
        ItemStack filled = new ItemStack(handler.drain(1000, FluidAction.EXECUTE).getFluid().m_6859_());
        if (player.m_150110_().f_35937_) return true;
        held.m_41774_(1);
        if (held.m_41619_()) player.m_21008_(hand, filled);
        else if (!player.m_150109_().m_36054_(filled)) player.m_36176_(filled, false);
        return true;
    }
}
