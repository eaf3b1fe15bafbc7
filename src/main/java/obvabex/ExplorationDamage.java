/*
 * Holds two damage type keys in the mod's namespace and turns a key into a DamageSource. It does
 * this by looking the key up in the damage type registry of the given level's registry access, so
 * the key must exist in that world's data when source is called.
 */
package obvabex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

/** The mod's damage types; their JSON lives under data/obvabex/damage_type/. */
public final class ExplorationDamage {
    public static final ResourceKey<DamageType> WITHDRAWAL = ResourceKey.m_135785_(Registries.f_268580_, ExplorationMod.id("withdrawal"));
    public static final ResourceKey<DamageType> SOULS = ResourceKey.m_135785_(Registries.f_268580_, ExplorationMod.id("souls"));

    private ExplorationDamage() {}

    public static DamageSource source(Level level, ResourceKey<DamageType> key) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key));
    }
}
