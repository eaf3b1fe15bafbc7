// Stand-in for Forge's RegisterColorHandlersEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import standin.ClientEvents;

public abstract class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        public void register(ItemColor color, ItemLike... items) { for (ItemLike i : items) ClientEvents.ITEM_COLORS.put(i.m_5456_(), color); }
    }

    public static class Block extends RegisterColorHandlersEvent {
        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) { for (var b : blocks) ClientEvents.BLOCK_COLORS.put(b, color); }
    }
}
