// Stand-in for Minecraft's DamageType: only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public record DamageType(ResourceKey<DamageType> key, String msgId) {
}
