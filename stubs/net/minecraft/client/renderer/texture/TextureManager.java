// Stand-in for Minecraft's TextureManager: only the members this mod calls.
package net.minecraft.client.renderer.texture;

import java.io.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureManager implements Tickable {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
    private final Set<Tickable> tickables = new LinkedHashSet<>();

    public void m_118495_(ResourceLocation id, AbstractTexture texture) {
        // Load failures are rethrown; the game logs them and registers the missing texture
        // instead.
        try { texture.m_6704_(ResourceManager.CLASSPATH); } catch (IOException e) { throw new UncheckedIOException(e); }
        AbstractTexture old = byPath.put(id, texture);
        if (old != null && old != texture) { tickables.remove(old); old.close(); }
        if (texture instanceof Tickable t) tickables.add(t);
    }

    public AbstractTexture m_118506_(ResourceLocation id) { return byPath.get(id); }
    public void m_7673_() { tickables.forEach(Tickable::m_7673_); }
}
