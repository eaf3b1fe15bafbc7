// Stand-in for Forge's IClientItemExtensions: only the members this mod calls.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

/**
 * Abstract here; Forge gives a default.
 */
public interface IClientItemExtensions {
    BlockEntityWithoutLevelRenderer getCustomRenderer();
}
