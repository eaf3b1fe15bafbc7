// Stand-in for Minecraft's ModelLayers: only the members this mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171271_ = new ModelLayerLocation(new ResourceLocation("minecraft", "book"), "main");
    public static final ModelLayerLocation f_171275_ = new ModelLayerLocation(new ResourceLocation("minecraft", "chest"), "main");
}
