// Stand-in for Minecraft's Items: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = reg("air", 64);
    public static final Item f_42517_ = reg("book", 64);
    public static final Item f_42690_ = reg("enchanted_book", 1);
    public static final Item f_42446_ = reg("bucket", 16);
    /**
     * The filled buckets are plain items here, so they place no fluid and leave no empty bucket
     * behind in crafting as Minecraft's bucket items do.
     */
    public static final Item f_42447_ = reg("water_bucket", 1);
    public static final Item f_42448_ = reg("lava_bucket", 1);
    public static final Item f_41904_ = add("glass", new BlockItem(Blocks.f_50058_, new Item.Properties()));
    public static final Item f_42584_ = add("ender_pearl", new EnderpearlItem(new Item.Properties().m_41487_(16)));
    public static final Item f_42730_ = add("chorus_fruit", new ChorusFruitItem(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38765_().m_38767_())));
    private static Item reg(String name, int stack) { return add(name, new Item(new Item.Properties().m_41487_(stack))); }
    private static Item add(String name, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation(name), item); return item; }
}
