// Stand-in for Forge's ItemHandlerHelper: only the members this mod calls.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static int calcRedstoneFromInventory(IItemHandler inv) {
        if (inv == null || inv.getSlots() == 0) return 0;
        boolean any = false;
        float fill = 0;
        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack s = inv.getStackInSlot(i);
            if (s.m_41619_()) continue;
            fill += s.m_41613_() / (float) Math.min(inv.getSlotLimit(i), s.m_41741_());
            any = true;
        }
        return (int) (fill / inv.getSlots() * 14) + (any ? 1 : 0);
    }

    /**
     * Not in Forge's ItemHandlerHelper: fills a single slot and returns what did not fit, e.g. 10
     * onto 60 with limit 64 leaves 6.
     */
    public static ItemStack insert(IItemHandlerModifiable h, int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !h.isItemValid(slot, stack)) return stack;
        ItemStack here = h.getStackInSlot(slot);
        if (!here.m_41619_() && !ItemStack.m_150942_(stack, here)) return stack;
        int moved = Math.min(stack.m_41613_(), Math.min(h.getSlotLimit(slot), stack.m_41741_()) - here.m_41613_());
        if (moved <= 0) return stack;
        if (!simulate) h.setStackInSlot(slot, stack.m_255036_(here.m_41613_() + moved));
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }

    public static ItemStack extract(IItemHandlerModifiable h, int slot, int amount, boolean simulate) {
        ItemStack here = h.getStackInSlot(slot);
        int taken = Math.min(amount, here.m_41613_());
        if (taken <= 0) return ItemStack.f_41583_;
        if (!simulate) h.setStackInSlot(slot, taken == here.m_41613_() ? ItemStack.f_41583_ : here.m_255036_(here.m_41613_() - taken));
        return here.m_255036_(taken);
    }
}
