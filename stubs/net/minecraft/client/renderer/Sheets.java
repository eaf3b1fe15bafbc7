// Stand-in for Minecraft's Sheets: only the members this mod calls.
package net.minecraft.client.renderer;

import static net.minecraft.client.renderer.texture.TextureAtlas.f_118259_;

public class Sheets {
    public static final net.minecraft.resources.ResourceLocation f_110740_ = new net.minecraft.resources.ResourceLocation("textures/atlas/chest.png");
    public static RenderType m_110790_() { return RenderType.m_110452_(f_118259_); }
    public static RenderType m_110791_() { return RenderType.m_110467_(f_118259_); }
    public static RenderType m_110792_() { return RenderType.m_110470_(f_118259_); }
}
