// Stand-in for Thaumcraft API's BootsBehaviorProviders: only the members this mod calls.
package thaumcraft.api.equipment;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class BootsBehaviorProviders {
    public record MovementContext(Player player, ItemStack boots, boolean flying, boolean forward, boolean grounded, boolean hovering) {}
    public interface MovementProvider { float movement(MovementContext context, float current); }
    private record Entry(String id, int priority, Predicate<ItemStack> boots, MovementProvider provider) {}
    private static final List<Entry> PROVIDERS = new ArrayList<>();

    public static void registerMovementProvider(String id, int priority, Predicate<ItemStack> boots, MovementProvider provider) {
        PROVIDERS.removeIf(e -> e.id.equals(id));
        PROVIDERS.add(new Entry(id, priority, boots, provider));
        PROVIDERS.sort(Comparator.comparingInt(Entry::priority));
    }

    public static float movementSpeed(Player player, ItemStack boots, float current) {
        var ctx = new MovementContext(player, boots, player.m_150110_().f_35935_, player.f_20902_ > 0, player.m_20096_(), player.f_20899_);
        for (Entry e : PROVIDERS) if (!boots.m_41619_() && e.boots.test(boots)) current = e.provider.movement(ctx, current);
        return current;
    }
}
