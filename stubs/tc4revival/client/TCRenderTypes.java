// Stand-in for tc4revival's TCRenderTypes: only the members this mod calls.
package tc4revival.client;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;

public final class TCRenderTypes {
    public static VertexConsumer buffer(MultiBufferSource buffers, RenderType type) { return buffers.m_6299_(type); }
    public static RenderType worldTranslucent(ResourceLocation texture) { return new RenderType("tc_world_translucent", texture); }
    public static RenderType orb(ResourceLocation texture) { return new RenderType("tc_orb", texture); }
    public static RenderType deconstructionItem(RenderType base) { return new RenderType("tc_deconstruction:" + base.name(), base.texture()); }
}
