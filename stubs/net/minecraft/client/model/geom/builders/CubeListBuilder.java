// Stand-in for Minecraft's CubeListBuilder: only the members this mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.*;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; }
    /**
     * Ignores mirroring; the game's builder flips the texture of the cubes added after it.
     */
    public CubeListBuilder m_171480_() { return this; }
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_); }
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation g) { cubes.add(new float[] {x, y, z, w, h, d, u, v, g.grow}); return this; }
}
