// Stand-in for tc4revival's ScanTargetResolver: only the members this mod calls.
package tc4revival.research;

import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.aspect.item.ItemStackAspects;

public final class ScanTargetResolver {
    private static final Map<String, String> MOBS = Map.of("minecraft:zombie", "corpus 2 exanimis 1 mortuus 1", "minecraft:skeleton", "mortuus 3 exanimis 1",
            "minecraft:creeper", "potentia 2 ignis 2", "minecraft:spider", "bestia 2 venenum 1", "minecraft:enderman", "alienis 4 motus 2",
            "minecraft:cow", "bestia 2 terra 2", "minecraft:pig", "bestia 2 terra 2", "minecraft:sheep", "bestia 2 terra 2",
            "minecraft:chicken", "bestia 1 aer 1", "minecraft:villager", "corpus 2 victus 2");

    public static Optional<ScanTarget> entity(LivingEntity entity) {
        var id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return Optional.ofNullable(id == null ? null : MOBS.get(id.toString())).map(row -> new ScanTarget(id.toString(), ItemStackAspects.parse(row)));
    }
}
