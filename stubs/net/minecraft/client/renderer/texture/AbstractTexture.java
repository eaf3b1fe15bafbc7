// Stand-in for Minecraft's AbstractTexture: only the members this mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;
import java.io.IOException;
import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture implements AutoCloseable {
    private int id = -1;

    public abstract void m_6704_(ResourceManager manager) throws IOException;
    /**
     * Allocates the id lazily, as Minecraft does, but without Minecraft's render-thread assertion.
     */
    public int m_117963_() { return id == -1 ? id = TextureUtil.generateTextureId() : id; }
    public void m_117964_() { if (id != -1) TextureUtil.releaseTextureId(id); id = -1; }
    public void m_117966_() { RenderSystem.bindTexture(m_117963_()); }
    public void close() {}
}
