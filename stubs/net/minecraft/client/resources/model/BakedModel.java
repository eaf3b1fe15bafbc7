// Stand-in for Minecraft's BakedModel: only the members this mod calls.
package net.minecraft.client.resources.model;

/**
 * Empty here; the game's interface supplies quads.
 */
public interface BakedModel {}
