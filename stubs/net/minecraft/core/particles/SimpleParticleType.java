// Stand-in for Minecraft's SimpleParticleType: only the members this mod calls.
package net.minecraft.core.particles;

/**
 * As a record, two types with the same name are equal; Minecraft's particle types compare by
 * identity.
 */
public record SimpleParticleType(String name) implements ParticleOptions {
}
