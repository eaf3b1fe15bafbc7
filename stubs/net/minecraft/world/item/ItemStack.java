// Stand-in for Minecraft's ItemStack: only the members this mod calls.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public static ItemStack m_41712_(CompoundTag nbt) {
        Item air = Items.f_41852_, item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("id").isEmpty() ? "air" : nbt.m_128461_("id")));
        if (item == null || item == air) return f_41583_;
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.m_128425_("tag", 10)) stack.tag = nbt.m_128469_("tag").m_6426_();
        return stack;
    }
    public CompoundTag m_41739_(CompoundTag nbt) {
        nbt.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { count = n; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return m_41720_().m_41459_(); }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_204117_(TagKey<Item> key) { return key.contains(ForgeRegistries.ITEMS.getKey(m_41720_())); }
    public ItemStack m_41777_() { ItemStack c = m_41619_() ? f_41583_ : new ItemStack(item, count); if (tag != null && c != f_41583_) c.tag = tag.m_6426_(); return c; }
    public ItemStack m_255036_(int n) { if (m_41619_()) return f_41583_; ItemStack c = m_41777_(); c.count = n; return c; }
    public ItemStack m_41620_(int n) { int k = Math.min(n, m_41613_()); ItemStack c = m_255036_(k); count -= k; return c; }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public Component m_41786_() {
        String json = m_41788_() ? tag.m_128469_("display").m_128461_("Name") : "";
        // Only a name stored as a plain text object is read back; Minecraft parses any JSON text
        // component and uses the item's own name only when parsing fails.
        return json.startsWith("{\"text\":\"") ? Component.m_237113_(json.substring(9, json.length() - 2)) : m_41720_().m_7626_(this);
    }
    /**
     * Builds the JSON by joining strings, so quotes or backslashes in the name are not escaped as
     * Minecraft's component serializer escapes them.
     */
    public ItemStack m_41714_(Component name) { CompoundTag d = m_41784_().m_128469_("display"); d.m_128359_("Name", "{\"text\":\"" + name.getString() + "\"}"); tag.m_128365_("display", d); return this; }
    public boolean m_41788_() { return tag != null && tag.m_128469_("display").m_128425_("Name", 8); }
    public boolean m_41793_() { return !m_41785_().isEmpty(); }
    public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag(); }
    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41785_();
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        e.m_128376_("lvl", (short) level);
        list.add(e);
        m_41784_().m_128365_("Enchantments", list);
    }
    /**
     * Treats an empty tag like no tag, while Minecraft compares the two tags exactly as they are.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()) && Objects.equals(a.m_41782_() ? a.tag : null, b.m_41782_() ? b.tag : null); }
    public String toString() { return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
