// Stand-in for Minecraft's Items: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = reg("air", 64);
    public static final Item f_42517_ = reg("book", 64);
    public static final Item f_42690_ = reg("enchanted_book", 1);
    public static final Item f_42446_ = reg("bucket", 16);
    public static final Item f_42447_ = reg("water_bucket", 1);
    public static final Item f_42448_ = reg("lava_bucket", 1);
    public static final Item f_41904_ = new BlockItem(Blocks.f_50058_, new Item.Properties());
    static { ForgeRegistries.ITEMS.register(new ResourceLocation("glass"), f_41904_); }
    private static Item reg(String name, int stack) { Item item = new Item(new Item.Properties().m_41487_(stack)); ForgeRegistries.ITEMS.register(new ResourceLocation(name), item); return item; }
}
