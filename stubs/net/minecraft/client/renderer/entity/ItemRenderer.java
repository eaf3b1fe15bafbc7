// Stand-in for Minecraft's ItemRenderer: only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}
    public final List<Rendered> rendered = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        Matrix4f m = pose.m_85850_().m_252922_();
        rendered.add(new Rendered(stack.m_41777_(), context, new Matrix4f(m)));
        VertexConsumer vc = buffers.m_6299_(Sheets.m_110791_());
        for (int i = 0; i < 4; i++) {
            int u = i == 1 || i == 2 ? 1 : 0, v = i < 2 ? 1 : 0;
            vc.m_252986_(m, u - 0.5F, 0.5F - v, 0).m_85950_(1, 1, 1, 1).m_7421_(u, v).m_86008_(overlay).m_85969_(light).m_5752_();
        }
    }
}
