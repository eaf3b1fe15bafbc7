// Stand-in for Minecraft's Material: only the members this mod calls.
package net.minecraft.client.resources.model;

import java.util.function.Function;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;

// UVs are not remapped into the texture's sprite here, so only the atlas is kept.
public class Material {
    private final ResourceLocation atlas;

    public Material(ResourceLocation atlas, ResourceLocation texture) { this.atlas = atlas; }
    public VertexConsumer m_119194_(MultiBufferSource buffers, Function<ResourceLocation, RenderType> type) { return buffers.m_6299_(type.apply(atlas)); }
}
