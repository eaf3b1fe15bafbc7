// Stand-in for Minecraft's BookModel: only the members this mod calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.ModelPart;

public class BookModel {
    private final ModelPart root;

    public BookModel(ModelPart root) { this.root = root; }

    /**
     * Poses only the lids and flip pages, by yaw alone; the game's BookModel also moves the page
     * blocks and the seam.
     */
    public void m_102292_(float time, float rightFlip, float leftFlip, float open) {
        float a = ((float) Math.sin(time * 0.02F) * 0.1F + 1.25F) * open;
        root.m_171324_("left_lid").f_104204_ = (float) Math.PI + a;
        root.m_171324_("right_lid").f_104204_ = -a;
        root.m_171324_("flip_page1").f_104204_ = a - a * 2 * rightFlip;
        root.m_171324_("flip_page2").f_104204_ = a - a * 2 * leftFlip;
    }

    public void m_102316_(PoseStack pose, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) { root.m_104306_(pose, vc, light, overlay, r, g, b, a); }
}
