// Stand-in for Forge's client registration (the client half of the host): fires the events, keeps what was registered.
package standin;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.*;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientEvents {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY_RENDERERS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new LinkedHashMap<>();
    public static final Set<ResourceLocation> ADDITIONAL_MODELS = new LinkedHashSet<>();
    public static final Map<Item, ItemColor> ITEM_COLORS = new HashMap<>();
    public static final Map<Block, BlockColor> BLOCK_COLORS = new HashMap<>();
    public static final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> MENU_SCREENS = new HashMap<>();

    public static void fire(IEventBus modBus) {
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new ModelEvent.RegisterAdditional());
        modBus.post(new RegisterColorHandlersEvent.Block());
        modBus.post(new RegisterColorHandlersEvent.Item());
    }

    public static BlockEntityRendererProvider.Context context() { return new BlockEntityRendererProvider.Context(Minecraft.m_91087_().m_167973_()); }

    public record Vertex(float x, float y, float z, int r, int g, int b, int a, float u, float v, int overlay, int light) {}

    public static final class Buffers implements MultiBufferSource {
        public final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();

        public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new Recorder()); }
        public List<Vertex> vertices(RenderType type) { Recorder r = buffers.get(type); return r == null ? List.of() : r.vertices; }
    }

    public static final class Recorder implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();
        private double x, y, z;
        private int[] color = {255, 255, 255, 255}, fixed;
        private float u, v;
        private int overlay, light;

        public VertexConsumer m_5483_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }
        public VertexConsumer m_6122_(int r, int g, int b, int a) { color = new int[] {r, g, b, a}; return this; }
        public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
        public VertexConsumer m_7122_(int u, int v) { overlay = u | v << 16; return this; }
        public VertexConsumer m_7120_(int u, int v) { light = u | v << 16; return this; }
        /**
         * Normals are discarded, so a Vertex never holds them.
         */
        public VertexConsumer m_5601_(float x, float y, float z) { return this; }
        public void m_7404_(int r, int g, int b, int a) { fixed = new int[] {r, g, b, a}; }
        public void m_141991_() { fixed = null; }
        public void m_5752_() { int[] c = fixed != null ? fixed : color; vertices.add(new Vertex((float) x, (float) y, (float) z, c[0], c[1], c[2], c[3], u, v, overlay, light)); }
    }
}
