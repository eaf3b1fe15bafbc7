// Stand-in for Minecraft's RenderType: only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Carries only a name and a texture, no render state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110463_() { return new RenderType("cutout", TextureAtlas.f_118259_); }
    public static RenderType m_110466_() { return new RenderType("translucent", TextureAtlas.f_118259_); }
    public static RenderType m_110452_(ResourceLocation t) { return new RenderType("entity_cutout", t); }
    public static RenderType m_110458_(ResourceLocation t) { return new RenderType("entity_cutout_no_cull", t); }
    public static RenderType m_110467_(ResourceLocation t) { return new RenderType("item_entity_translucent_cull", t); }
    public static RenderType m_110470_(ResourceLocation t) { return new RenderType("entity_translucent_cull", t); }
    public static RenderType m_110473_(ResourceLocation t) { return new RenderType("entity_translucent", t); }
}
