// Stand-in for Minecraft's ModelPart: only the members this mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_104301_(PoseStack pose, VertexConsumer vc, int light, int overlay) { m_104306_(pose, vc, light, overlay, 1, 1, 1, 1); }

    /**
     * Every vertex of a cube gets the cube's one texture offset as its UV and no normal, and no z
     * rotation exists; the game gives each face its own texture area and writes normals.
     */
    public void m_104306_(PoseStack pose, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        pose.m_85836_();
        pose.m_252880_(f_104200_ / 16, f_104201_ / 16, f_104202_ / 16);
        pose.m_252781_(new Quaternionf().rotationZYX(0, f_104204_, f_104203_));
        Matrix4f m = pose.m_85850_().m_252922_();
        float[] p = new float[3];
        for (Cube c : cubes) for (int f = 0; f < 6; f++) {
            int i = f / 2, j = (i + 1) % 3, k = (i + 2) % 3;
            for (int q = 0; q < 4; q++) {
                p[i] = c.box[f % 2][i]; p[j] = c.box[q == 1 || q == 2 ? 1 : 0][j]; p[k] = c.box[q / 2][k];
                vc.m_252986_(m, p[0] / 16, p[1] / 16, p[2] / 16).m_85950_(r, g, b, a).m_7421_(c.u, c.v).m_86008_(overlay).m_85969_(light).m_5752_();
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(pose, vc, light, overlay, r, g, b, a);
        pose.m_85849_();
    }

    public static final class Cube {
        final float[][] box;
        final float u, v;

        public Cube(float u, float v, float x, float y, float z, float w, float h, float d, float grow) {
            box = new float[][] {{x - grow, y - grow, z - grow}, {x + w + grow, y + h + grow, z + d + grow}};
            this.u = u; this.v = v;
        }
    }
}
