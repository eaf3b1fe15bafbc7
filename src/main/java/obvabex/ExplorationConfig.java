/*
 * Builds one Forge config spec with a boolean and a list of item ids, plus a cached set of the
 * items those ids resolve to. replicable reads only the cached set and never the list. So register
 * must run after the config is loaded and the item registry is filled, and again after the list
 * changes.
 */
package obvabex;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

/** COMMON settings: the bread rod's chatter and the items the replicator refuses. */
public final class ExplorationConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue BREAD = BUILDER.define("bread", true);
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> REPLICATOR_BLACKLIST =
            BUILDER.defineList("replicatorBlacklist", List.of(), id -> id instanceof String);
    public static final ForgeConfigSpec SPEC = BUILDER.build();
    /**
     * Starts empty, so every item is replicable until register runs.
     */
    private static final Set<Item> REFUSED = new HashSet<>();

    private ExplorationConfig() {}

    /** Resolves the listed ids against the item registry; unknown ids are skipped. */
    public static void register() {
        // Clearing first makes each call rebuild the set rather than add to it, so ids dropped
        // from the list stop being refused.
        REFUSED.clear();
        for (String id : REPLICATOR_BLACKLIST.get()) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            if (item != null) REFUSED.add(item);
        }
    }

    public static boolean replicable(ItemStack stack) {
        // Compares the item only, so a stack's count and tag never change the answer.
        return !REFUSED.contains(stack.m_41720_());
    }
}
