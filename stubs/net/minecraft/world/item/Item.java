// Stand-in for Minecraft's Item: only the members this mod calls.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    private final FoodProperties food;
    private Object renderProperties;
    public Item(Properties p) { maxStackSize = p.maxStackSize; food = p.food; }

    public static Item m_41439_(Block block) { return BY_BLOCK.getOrDefault(block, Items.f_41852_); }
    public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    public boolean m_41472_() { return food != null; }
    public FoodProperties m_41473_() { return food; }
    public String m_5524_() { ResourceLocation id = ForgeRegistries.ITEMS.getKey(this); return "item." + id.m_135827_() + "." + id.m_135815_(); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }
    /**
     * Always 32 for food here, while Minecraft gives fast-eating food 16.
     */
    public int m_8105_(ItemStack stack) { return m_41472_() ? 32 : 0; }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!m_41472_()) return InteractionResultHolder.m_19098_(stack);
        if (!player.m_150110_().f_35934_ && !food.m_38747_() && !player.m_36324_().m_38721_()) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!m_41472_()) return stack;
        if (entity instanceof Player p) p.m_36324_().m_38707_(food.m_38744_(), food.m_38745_());
        if (!(entity instanceof Player p && p.m_150110_().f_35937_)) stack.m_41774_(1);
        return stack;
    }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void onArmorTick(ItemStack stack, Level level, Player player) {}
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
    public void initClient() { initializeClient(p -> renderProperties = p); }
    public Object getRenderPropertiesInternal() { return renderProperties; }

    public static class Properties {
        int maxStackSize = 64;
        FoodProperties food;
        public Properties m_41487_(int n) { maxStackSize = n; return this; }
        /**
         * The rarity is dropped, while Minecraft's Properties keeps it and uses it to colour the
         * item's name.
         */
        public Properties m_41497_(Rarity rarity) { return this; }
        public Properties m_41489_(FoodProperties f) { food = f; return this; }
    }
}
