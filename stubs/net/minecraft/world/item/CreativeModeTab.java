// Stand-in for Minecraft's CreativeModeTab: only the members this mod calls.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private Supplier<ItemStack> icon;
    private DisplayItemsGenerator generator;
    private List<ItemStack> items;
    public static Builder builder() { return new Builder(); }
    public ItemStack m_40787_() { return icon.get(); }
    public List<ItemStack> m_261235_() {
        if (items == null) { items = new ArrayList<>(); generator.m_257865_(new ItemDisplayParameters(), items::add); }
        return items;
    }
    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();
        /**
         * The title is dropped, while Minecraft's builder keeps it as the tab's display name.
         */
        public Builder m_257941_(Component title) { return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { tab.icon = icon; return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { tab.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return tab; }
    }
    public interface DisplayItemsGenerator { void m_257865_(ItemDisplayParameters params, Output output); }
    public interface Output { void m_246342_(ItemStack stack); default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); } }
    public static class ItemDisplayParameters {}
}
