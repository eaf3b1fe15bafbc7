// Stand-in for Minecraft's ChestMenu: only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        super(type, id);
        this.container = container;
        container.m_5856_(inventory.f_35978_);
        // Nothing checks that the container has rows times nine slots, a check Minecraft's
        // ChestMenu makes.
        for (int i = 0; i < rows * 9; i++) m_38897_(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, (i + 9) % 36, 8 + i % 9 * 18, i < 27 ? 85 + i / 9 * 18 : 143));
    }
    public static ChestMenu m_39237_(int id, Inventory inventory) { return m_39237_(id, inventory, new SimpleContainer(27)); }
    public static ChestMenu m_39237_(int id, Inventory inventory, Container container) { return new ChestMenu(MenuType.f_39959_, id, inventory, container, 3); }
    public boolean m_6875_(Player player) { return container.m_6542_(player); }
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_(), copy = stack.m_41777_();
        // Fixed at 27 chest slots, where Minecraft uses rows times nine.
        if (stack.m_41619_() || (index < 27 ? !m_38903_(stack, 27, 63, true) : !m_38903_(stack, 0, 27, false))) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        return copy;
    }
    public void m_6877_(Player player) { container.m_5785_(player); }
}
