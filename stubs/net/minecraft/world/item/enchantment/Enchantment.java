// Stand-in for Minecraft's Enchantment: only the members this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public abstract class Enchantment {
    public final EnchantmentCategory f_44672_;
    private final EquipmentSlot[] slots;
    /**
     * The rarity argument is dropped in this stub, unlike Minecraft, which stores it for
     * getRarity.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { f_44672_ = category; this.slots = slots; }
    public int m_6586_() { return 1; }
    public EquipmentSlot[] slots() { return slots; }
    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}
