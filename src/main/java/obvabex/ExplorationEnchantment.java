/*
 * One class serves all three names. At construction the name picks the category and the slot: head
 * armour for night_vision, the main-hand weapon for anything else. Later the name picks the number
 * that m_6586_ returns, so an unknown name behaves like a weapon enchantment returning 1.
 */
package obvabex;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/** Binding and disarm go on weapons, night vision on helmets; ExplorationEvents does their work. */
public class ExplorationEnchantment extends Enchantment {
    private final String name;

    public ExplorationEnchantment(String name) {
        super(Enchantment.Rarity.RARE, name.equals("night_vision") ? EnchantmentCategory.ARMOR_HEAD : EnchantmentCategory.WEAPON,
                new EquipmentSlot[] {name.equals("night_vision") ? EquipmentSlot.HEAD : EquipmentSlot.MAINHAND});
        this.name = name;
    }

    @Override
    public int m_6586_() {
        // Returns 2 for binding, 3 for disarm and 1 for every other name; GearTest applies binding
        // at 2 and disarm at 3.
        return switch (name) {
            case "binding" -> 2;
            case "disarm" -> 3;
            default -> 1;
        };
    }
}
