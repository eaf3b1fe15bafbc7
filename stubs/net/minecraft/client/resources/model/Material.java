// Stand-in for Minecraft's Material: only the members this mod calls.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;

public class Material {
    private final ResourceLocation atlas;

    public Material(ResourceLocation atlas, ResourceLocation texture) { this.atlas = atlas; }
    /**
     * Returns the buffer unwrapped; the game remaps UVs into the texture's sprite.
     */
    public VertexConsumer m_119194_(MultiBufferSource buffers, Function<ResourceLocation, RenderType> type) { return buffers.m_6299_(type.apply(atlas)); }
}
