// Stand-in for Mojang's TextureUtil: only the members this mod calls.
package com.mojang.blaze3d.platform;

import java.util.*;

public final class TextureUtil {
    public record Upload(int texture, NativeImage image) {}
    public static final Map<Integer, int[]> PREPARED = new HashMap<>();
    public static final List<Upload> UPLOADS = new ArrayList<>();
    private static int nextId = 1;

    public static int generateTextureId() { return nextId++; }
    public static void releaseTextureId(int id) { PREPARED.remove(id); }
    /**
     * Only records the size in PREPARED; Minecraft allocates OpenGL texture storage.
     */
    public static void prepareImage(int id, int width, int height) { PREPARED.put(id, new int[] {width, height}); }
}
