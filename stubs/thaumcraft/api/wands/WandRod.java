// Stand-in for Thaumcraft API's WandRod: only the members this mod calls.
package thaumcraft.api.wands;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import tc4revival.content.CastingWandItem;

public final class WandRod {
    private static final Map<String, BiConsumer<ItemStack, Player>> UPDATES = new HashMap<>();

    public static void registerUpdate(String rod, BiConsumer<ItemStack, Player> update) { UPDATES.put(rod, update); }

    public static void update(ItemStack wand, Player player) {
        if (wand.m_41720_() instanceof CastingWandItem item) UPDATES.getOrDefault(item.rod(wand).tag, (s, p) -> {}).accept(wand, player);
    }
}
