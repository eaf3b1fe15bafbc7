// Stand-in for Minecraft's AbstractContainerMenu: only the members this mod calls.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ContainerSynchronizer synchronizer;
    protected AbstractContainerMenu(MenuType<?> type, int id) { menuType = type; }
    public MenuType<?> m_6772_() { return menuType; }
    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }
    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);
    protected DataSlot m_38895_(DataSlot slot) { dataSlots.add(slot); return slot; }
    public void m_7511_(int id, int value) { dataSlots.get(id).m_6422_(value); }

    /** The remote side gets every data slot's value at once. */
    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        // Only data slots are sent here and in the method below; Minecraft's menu also
        // synchronizes every item slot and the stack carried on the cursor.
        for (int i = 0; i < dataSlots.size(); i++) { dataSlots.get(i).m_39409_(); synchronizer.m_142145_(this, i, dataSlots.get(i).m_6501_()); }
    }

    public void m_38946_() {
        for (int i = 0; i < dataSlots.size(); i++)
            if (dataSlots.get(i).m_39409_() && synchronizer != null) synchronizer.m_142145_(this, i, dataSlots.get(i).m_6501_());
    }
    /**
     * Empty here, whereas Minecraft's menu hands the cursor-carried stack back to the player when
     * the menu closes.
     */
    public void m_6877_(Player player) {}

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++)
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.m_7993_();
                if (pass == 0 && !in.m_41619_() && ItemStack.m_150942_(stack, in)) {
                    int n = Math.min(stack.m_41613_(), Math.min(slot.m_6641_(), in.m_41741_()) - in.m_41613_());
                    if (n > 0) { in.m_41769_(n); stack.m_41774_(n); slot.m_6654_(); moved = true; }
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(slot.m_6641_(), stack.m_41741_())));
                    return true;
                }
            }
        return moved;
    }

    public static int m_38938_(Container container) {
        int used = 0;
        float fill = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack s = container.m_8020_(i);
            if (s.m_41619_()) continue;
            fill += s.m_41613_() / (float) Math.min(container.m_6893_(), s.m_41741_());
            used++;
        }
        return Mth.m_14143_(fill / container.m_6643_() * 14.0F) + (used > 0 ? 1 : 0);
    }
}
