// Stand-in for Minecraft's Inventory: only the members this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { f_35978_ = player; }
    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
    public int m_6643_() { return 41; }
    private static int idx(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
    private NonNullList<ItemStack> list(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < 41 ? list(slot).get(idx(slot)) : ItemStack.f_41583_; }
    public void m_6836_(int slot, ItemStack stack) { list(slot).set(idx(slot), stack); }
    public ItemStack m_7407_(int slot, int amount) { return m_8020_(slot).m_41620_(amount); }
    /**
     * Unlike the game, which tries the selected slot, then the offhand, then the main slots, this
     * stub never tops up the offhand stack.
     */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int k = -1; k < 36 && !stack.m_41619_(); k++) {
            ItemStack s = f_35974_.get(k < 0 ? f_35977_ : k);
            int n = ItemStack.m_150942_(s, stack) ? Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_()) : 0;
            if (!s.m_41619_() && n > 0) { s.m_41769_(n); stack.m_41774_(n); }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) if (f_35974_.get(i).m_41619_()) f_35974_.set(i, stack.m_41620_(stack.m_41741_()));
        if (stack.m_41613_() == before && f_35978_.m_150110_().f_35937_) { stack.m_41764_(0); return true; }
        return stack.m_41613_() < before;
    }
    /**
     * Does nothing here; the game increments a change counter.
     */
    public void m_6596_() {}
    public void m_6211_() { f_35974_.clear(); f_35975_.clear(); f_35976_.clear(); }
}
