// Stand-in for Minecraft's TextureAtlasSprite: only the members this mod calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final float u0, v0, size;

    public TextureAtlasSprite(float u0, float v0, float size) { this.u0 = u0; this.v0 = v0; this.size = size; }
    public float m_118409_() { return u0; }
    public float m_118410_() { return u0 + size; }
    public float m_118411_() { return v0; }
    public float m_118412_() { return v0 + size; }
}
