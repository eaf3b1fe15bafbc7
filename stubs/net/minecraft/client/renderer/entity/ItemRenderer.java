// Stand-in for Minecraft's ItemRenderer: only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import java.io.*;
import java.util.*;
import java.util.regex.Pattern;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;

public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}
    public final List<Rendered> rendered = new ArrayList<>();
    private static final Map<Item, Boolean> BUILTIN = new HashMap<>();
    private static final Pattern BUILTIN_ENTITY = Pattern.compile("\"parent\"\\s*:\\s*\"(minecraft:)?builtin/entity\"");

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        Matrix4f m = pose.m_85850_().m_252922_();
        rendered.add(new Rendered(stack.m_41777_(), context, new Matrix4f(m)));
        if (stack.m_41720_().getRenderPropertiesInternal() instanceof IClientItemExtensions e && BUILTIN.computeIfAbsent(stack.m_41720_(), ItemRenderer::builtinEntity)) {
            pose.m_85836_();
            pose.m_252880_(-0.5F, -0.5F, -0.5F);
            e.getCustomRenderer().m_108829_(stack, context, pose, buffers, light, overlay);
            pose.m_85849_();
            return;
        }
        // Stands in for the item's baked model with one unit quad spanning UV 0 to 1; the game
        // draws the model's own quads.
        VertexConsumer vc = buffers.m_6299_(Sheets.m_110791_());
        for (int i = 0; i < 4; i++) {
            int u = i == 1 || i == 2 ? 1 : 0, v = i < 2 ? 1 : 0;
            vc.m_252986_(m, u - 0.5F, 0.5F - v, 0).m_85950_(1, 1, 1, 1).m_7421_(u, v).m_86008_(overlay).m_85969_(light).m_5752_();
        }
    }

    /** Whether the item's model names builtin/entity as its parent; read once per item, as the game bakes its models once. */
    private static boolean builtinEntity(Item item) {
        // Only the item's own file is read, so a parent chain that reaches builtin/entity through
        // other models gives false, unlike the game's baked check.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return ResourceManager.CLASSPATH.m_213713_(new ResourceLocation(id.m_135827_(), "models/item/" + id.m_135815_() + ".json")).map(r -> {
            try (InputStream in = r.m_215507_()) { return BUILTIN_ENTITY.matcher(new String(in.readAllBytes())).find(); } catch (IOException x) { throw new UncheckedIOException(x); }
        }).orElse(false);
    }
}
