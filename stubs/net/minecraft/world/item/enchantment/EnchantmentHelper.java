// Stand-in for Minecraft's EnchantmentHelper: only the members this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        String id = String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment));
        // Levels are capped at 255 but never raised to 0 here, unlike Minecraft, which clamps them
        // to 0 through 255.
        for (Tag t : stack.m_41785_()) if (((CompoundTag) t).m_128461_("id").equals(id)) return Math.min(255, ((CompoundTag) t).m_128451_("lvl"));
        return 0;
    }
    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int max = 0;
        for (EquipmentSlot slot : enchantment.slots()) max = Math.max(max, m_44843_(enchantment, entity.m_6844_(slot)));
        return max;
    }
}
