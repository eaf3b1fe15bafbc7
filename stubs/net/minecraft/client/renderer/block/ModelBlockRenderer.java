// Stand-in for Minecraft's ModelBlockRenderer: only the members this mod calls.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import org.joml.Matrix4f;

public class ModelBlockRenderer {
    public record Rendered(BakedModel model, Matrix4f pose, VertexConsumer buffer, float r, float g, float b, RenderType layer) {}
    public final List<Rendered> rendered = new ArrayList<>();

    public void renderModel(PoseStack.Pose pose, VertexConsumer buffer, BlockState state, BakedModel model, float r, float g, float b, int light, int overlay, ModelData data, RenderType layer) {
        // Records the call and draws nothing; the game writes the model's quads to the buffer.
        rendered.add(new Rendered(model, new Matrix4f(pose.m_252922_()), buffer, r, g, b, layer));
    }
}
