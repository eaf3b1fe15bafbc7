// Stand-in for Forge's ItemStackHandler: only the members this mod calls.
package net.minecraftforge.items;

import java.util.Arrays;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected ItemStack[] stacks;
    public ItemStackHandler(int size) { stacks = empty(size); }
    private static ItemStack[] empty(int size) { ItemStack[] s = new ItemStack[size]; Arrays.fill(s, ItemStack.f_41583_); return s; }
    @Override public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; onContentsChanged(slot); }
    @Override public int getSlots() { return stacks.length; }
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    @Override public int getSlotLimit(int slot) { return 64; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return ItemHandlerHelper.insert(this, slot, stack, simulate); }
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return ItemHandlerHelper.extract(this, slot, amount, simulate); }
    protected void onContentsChanged(int slot) {}

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", i);
            items.add(stacks[i].m_41739_(item));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.length);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // No onLoad hook runs after loading, unlike Forge's ItemStackHandler.
        stacks = empty(tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.length);
        for (Tag t : tag.m_128437_("Items", 10)) {
            int slot = ((CompoundTag) t).m_128451_("Slot");
            if (slot >= 0 && slot < stacks.length) stacks[slot] = ItemStack.m_41712_((CompoundTag) t);
        }
    }
}
