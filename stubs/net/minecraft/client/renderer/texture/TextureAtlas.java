// Stand-in for Minecraft's TextureAtlas: only the members this mod calls.
package net.minecraft.client.renderer.texture;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureAtlas extends AbstractTexture {
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public void m_6704_(ResourceManager manager) {}
    /**
     * An unknown name gets a new cell one sixteenth wide, where the game returns the missing
     * sprite.
     */
    public TextureAtlasSprite m_118316_(ResourceLocation name) { int i = sprites.size(); return sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(i % 16 / 16F, i / 16 % 16 / 16F, 1 / 16F)); }
}
