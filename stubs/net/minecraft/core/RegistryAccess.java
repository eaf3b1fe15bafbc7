// Stand-in for Minecraft's RegistryAccess: only the members this mod calls.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.*;

public class RegistryAccess {
    /** Only the damage types are served: each is read from data/<namespace>/damage_type/<path>.json. */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        if ((Object) key != Registries.f_268580_) throw new IllegalStateException("Missing registry " + key.m_135782_());
        return k -> { Object type = DamageSources.type((ResourceKey<DamageType>) (ResourceKey<?>) k, null); return () -> (E) type; };
    }
}
