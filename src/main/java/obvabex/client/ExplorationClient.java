/*
 * Wires up the mod's client side on the mod event bus: the Think Tank menu screen, block entity
 * and entity renderers, extra baked models, item and block colour handlers, and an animated
 * texture swapped in after setup. The static helpers near the top (model, item, fluid,
 * centeredQuad, renderJarLabel) are shared by the nested renderers, which draw into the pose stack
 * and buffer source they are handed and restore the pose before returning. MachineRenderer
 * dispatches on the machine's kind string, while BoundRenderer draws either a chest or a jar.
 * AnimatedRodTexture loads its frames on resource reload and then uploads one frame per animation
 * step, deferring GPU work to the render thread.
 */
package obvabex.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.BookModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.Tickable;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Matrix4f;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.item.ItemStackAspects;
import tc4revival.client.TCRenderTypes;
import tc4revival.client.TaintacleRenderer;
import tc4revival.config.TCConfig;

import thaumcraft.api.aspects.AspectViews;
import thaumcraft.api.client.ClientAspectViews;

import obvabex.BoundBlock;
import obvabex.BoundEntity;
import obvabex.CandleEntity;
import obvabex.ExplorationMod;
import obvabex.FloatingCandle;
import obvabex.MachineEntity;
import obvabex.SealItem;
import obvabex.ThinkTankMenu;

/**
 * Client-only wiring for Thaumic Exploration: screens, block entity and entity
 * renderers, additional models and colour handlers. Isolated in
 * obvabex.client so the dedicated server never loads GUI/renderer classes.
 */
@Mod.EventBusSubscriber(modid = "obvabex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ExplorationClient {
    /** Thaumcraft's node "bubble" texture — a soft radial orb. */
    private static final ResourceLocation NODE_BUBBLE = new ResourceLocation("thaumcraft", "textures/misc/node_bubble.png");
    /** Thaumcraft's label backer texture. */
    private static final ResourceLocation JAR_LABEL = new ResourceLocation("thaumcraft", "textures/models/label.png");
    /** Rune texture drawn on the replicator's sides while crafting. */
    private static final ResourceLocation REPLICATOR_RUNES =
            ExplorationMod.id("textures/blocks/replicatorrunes.png");
    /**
     * A block atlas sprite id (no textures/ prefix and no .png), resolved through the block atlas
     * by renderCrucibleSouls, unlike the full texture paths above that are bound directly.
     */
    private static final ResourceLocation WATER_STILL = new ResourceLocation("minecraft", "block/water_still");
    /**
     * setup registers AnimatedRodTexture under this id, and AnimatedRodTexture also loads the
     * image at this id as the fallback for any missing numbered frame.
     */
    private static final ResourceLocation TRANSMUTATIVE_ROD_TEX =
            ExplorationMod.id("textures/models/rodtransmutation.png");

    /** Shared item renderer for the Think Tank, created on first use. */
    private static BlockEntityWithoutLevelRenderer thinkTankItemRenderer;

    /**
     * Creates the renderer on the first call and returns the same instance on every later call; it
     * needs the running client because the dispatcher and model set come from it.
     */
    public static BlockEntityWithoutLevelRenderer thinkTankItemRenderer() {
        if (thinkTankItemRenderer == null) {
            Minecraft mc = Minecraft.m_91087_();
            // Both constructor arguments are taken from the live client, so this cannot run before
            // the client instance exists.
            thinkTankItemRenderer = new ThinkTankItemRenderer(mc.m_167982_(), mc.m_167973_());
        }
        return thinkTankItemRenderer;
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after parallel mod setup, so the screen
        // registration and the render call below are not made from a worker thread.
        event.enqueueWork(() -> {
            // Binds the Think Tank menu type to ThinkScreen, so opening that menu on the client
            // shows this screen.
            MenuScreens.m_96206_(ExplorationMod.THINK_MENU.get(),
                    (menu, inventory, title) -> new ThinkScreen(menu, inventory, title));
            // Replace the transmutative rod texture with an animated one under the same id.
            RenderSystem.recordRenderCall(() ->
                    Minecraft.m_91087_().m_91097_().m_118495_(TRANSMUTATIVE_ROD_TEX, new AnimatedRodTexture()));
        });
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ExplorationMod.MACHINE.get(), MachineRenderer::new);
        event.registerBlockEntityRenderer(ExplorationMod.BOUND.get(), BoundRenderer::new);
        // CandleRenderer needs nothing from the provider context, so the argument is ignored.
        event.registerBlockEntityRenderer(ExplorationMod.CANDLE.get(), c -> new CandleRenderer());
        // The minion reuses the taintacle renderer.
        event.registerEntityRenderer(ExplorationMod.MINION.get(),
                context -> new TaintacleRenderer(context, 6, 0.2F));
    }

    /** Procedural part models, loaded as additional models. */
    private static final String[] PROCEDURAL = {
            "brain", "think_tank", "think_tank_brine", "jar_fluid", "floating_candle"};

    /**
     * Each name becomes block/<name> in the mod namespace; model() looks up exactly that id, so
     * any name passed to model() must be listed in PROCEDURAL or there is no baked model to draw.
     */
    @SubscribeEvent
    public static void models(ModelEvent.RegisterAdditional event) {
        // Register explicitly so the models are baked and can be looked up by id.
        for (String name : PROCEDURAL) {
            // Registered as additional models so they are baked even though no block state refers
            // to them.
            event.register(ExplorationMod.id("block/" + name));
        }
    }

    /**
     * Walks every item the mod registers; seals get a two-layer handler and block items whose
     * block is a FloatingCandle get a flat one, while any other item gets no colour handler.
     */
    @SubscribeEvent
    public static void itemColors(RegisterColorHandlersEvent.Item event) {
        for (var entry : ExplorationMod.ITEM.values()) {
            Item item = entry.get();
            if (item instanceof SealItem seal) {
                event.register((stack, layer) -> {
                    // Every layer except 1 gets the plain seal colour, whatever the stack's state.
                    if (layer != 1) {
                        return seal.color.m_41071_();
                    }
                    // Named or linked seals invert the colour so there's visual feedback.
                    boolean marked = stack.m_41788_() || stack.m_41782_() && stack.m_41783_().m_128441_("network");
                    // XOR with 0xFFFFFF flips each RGB channel, so a marked seal shows the
                    // complement; for example 0xFF0000 becomes 0x00FFFF, and the top byte is left
                    // untouched.
                    return marked ? seal.color.m_41071_() ^ 0xFFFFFF : seal.color.m_41071_();
                }, item);
            }
            if (item instanceof BlockItem bi
                    && bi.m_40614_() instanceof FloatingCandle candle) {
                // Every layer of a candle item is tinted with the candle's colour, regardless of
                // the stack.
                event.register((stack, layer) -> candle.color.m_41071_(), item);
            }
        }
    }

    /** Block colours for placed candles, tinted by the candle's colour. */
    @SubscribeEvent
    public static void blockColors(RegisterColorHandlersEvent.Block event) {
        // Same filter as the item pass, so each FloatingCandle block is tinted with its colour at
        // every tint index and position.
        for (var entry : ExplorationMod.BLOCK.values()) {
            if (entry.get() instanceof FloatingCandle candle) {
                event.register((state, level, pos, tint) -> candle.color.m_41071_(), candle);
            }
        }
    }

    /** Render a procedural part model by its resource name. */
    static void model(String name, PoseStack pose, MultiBufferSource buffers,
                      int light, int overlay, int color, boolean translucent) {
        // The baked model comes from the model manager by the same id that models() registered;
        // the colour is split into 0–1 channels and the alpha byte is ignored.
        Minecraft mc = Minecraft.m_91087_();
        BakedModel baked = mc.m_91304_().getModel(ExplorationMod.id("block/" + name));
        // Translucent parts use a translucent block sheet so they read as see-through.
        RenderType layer = translucent ? RenderType.m_110466_() : RenderType.m_110463_();
        // The packed colour is unpacked per channel, for example 0xFF8000 gives 1.0, about 0.502
        // and 0.0; both the vertex buffer and the render type passed along follow the translucent
        // flag, so they always match.
        mc.m_91289_().m_110937_().renderModel(
                pose.m_85850_(),
                buffers.m_6299_(translucent ? Sheets.m_110792_() : Sheets.m_110790_()),
                null, baked,
                (color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f,
                light, overlay, ModelData.EMPTY, layer);
    }

    /**
     * Draws the stack in the fixed display context with the client level and a seed of 0, into
     * whatever buffer source the caller passes (renderReplicator passes an alpha-scaling one for
     * ghosts).
     */
    static void item(ItemStack stack, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIXED,
                light, overlay, pose, buffers, Minecraft.m_91087_().f_91073_, 0);
    }

    /**
     * Scales the jar_fluid model's height by amount/64, capped at 1, so 64 or more draws a full
     * jar; the translate–scale–translate sequence keeps y = 1/16 fixed, so the liquid grows upward
     * from the jar floor.
     */
    static void fluid(int amount, int color, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        pose.m_85836_();
        pose.m_252880_(0.0F, 0.0625F, 0.0F);
        // A vertex at height y ends up at (y − 0.0625)·s + 0.0625; with amount 32, s = 0.5 and y =
        // 0.5 lands at 0.28125, and amount 0 would flatten the model onto the floor, so both
        // callers only call with a positive amount.
        pose.m_85841_(1.0F, Math.min(1.0F, amount / 64.0F), 1.0F);
        pose.m_252880_(0.0F, -0.0625F, 0.0F);
        // Translucent block sheet → the liquid reads as see-through.
        model("jar_fluid", pose, buffers, light, overlay, color, true);
        // Restores the pose so the scale does not leak into the label or overlays drawn
        // afterwards.
        pose.m_85849_();
    }

    /** Render a uniformly-lit quad centred on the origin. */
    static void centeredQuad(VertexConsumer vc, Matrix4f mat, float h, float u0, float v0, float u1, float v1,
                             float r, float g, float b, float a, int light) {
        // The four corners run counter-clockwise as seen from +z, so the quad faces +z; h is the
        // half side, for example 0.25 gives a half-block square, and (u0,v0) maps to the top-left
        // corner so the texture is upright. No normal is written.
        vc.m_252986_(mat, -h, -h, 0).m_85950_(r, g, b, a).m_7421_(u0, v1).m_85969_(light).m_5752_();
        vc.m_252986_(mat, h, -h, 0).m_85950_(r, g, b, a).m_7421_(u1, v1).m_85969_(light).m_5752_();
        vc.m_252986_(mat, h, h, 0).m_85950_(r, g, b, a).m_7421_(u1, v0).m_85969_(light).m_5752_();
        vc.m_252986_(mat, -h, h, 0).m_85950_(r, g, b, a).m_7421_(u0, v0).m_85969_(light).m_5752_();
    }

    /**
     * Draw the filter aspect as a flat label on the facing side of a jar: the
     * {@code label.png} backer plus the aspect icon offset a touch further out so the
     * two layer cleanly without z-fighting.
     */
    static void renderJarLabel(Aspect filter, Direction facing, BlockPos pos, double halfDepth,
                               PoseStack pose, MultiBufferSource buffers, int light) {
        // Jars without a filter aspect get no label at all.
        if (filter == null) {
            return;
        }
        // Only horizontal facings are used; a null or vertical facing falls back to north.
        Direction out = facing != null && facing.m_122434_().m_122479_() ? facing : Direction.NORTH;
        pose.m_85836_();
        // Moves to the block centre horizontally and 0.40 up, where the label is centred.
        pose.m_85837_(0.5, 0.40, 0.5);
        // N/S/E/W just differ by 90° yaw around Y.
        float yaw = switch (out) {
            // The quad faces +z (south) by default, so south needs no yaw; for north, 180° turns
            // +z into −z.
            case NORTH -> 180F;
            case SOUTH -> 0F;
            case EAST -> 90F;
            default -> 270F; // WEST
        };
        // The rotation is about the block's vertical axis through its centre, since the pose was
        // already moved to the centre.
        pose.m_252781_(Axis.f_252436_.m_252977_(yaw));
        // halfDepth is the distance from the centre to the glass face, so each jar passes its own
        // value (0.315 for the trash jar, 0.378 for the bound jar).
        pose.m_85837_(0, 0, halfDepth); // just proud of the glass
        if (TCConfig.CLIENT.crookedLabels.get()) {
            // Tilt in degrees: the sum modulo 4 minus 2; Java's remainder keeps the sign of the
            // sum, so a non-negative sum gives −2 to 1 and a negative one gives −5 to −2; for
            // example a sum of 10 gives 2 − 2 = 0 and a sum of −1 gives −3.
            float ang = ((filter.tag().hashCode() + pos.m_123341_() + out.m_122411_()) % 4) - 2;
            // The tilt turns the label within its own plane, about the axis that points out of the
            // glass.
            pose.m_252781_(Axis.f_252403_.m_252977_(ang));
        }
        // Plate backer.
        VertexConsumer plateVc = TCRenderTypes.buffer(buffers, TCRenderTypes.worldTranslucent(JAR_LABEL));
        // The backer is a half-block square in plain white at full alpha, drawn first so the icon
        // can sit on top of it.
        centeredQuad(plateVc, pose.m_85850_().m_252922_(), 0.25F, 0, 0, 1, 1, 1, 1, 1, 1f, light);
        // Aspect icon, tinted by the view colour and nudged a hair toward the viewer so it
        // sits on top of the plate rather than z-fighting with it.
        pose.m_85837_(0, 0, 0.002);
        // The icon texture and its tint both come from the client-side view of the aspect.
        AspectViews.Appearance view = ClientAspectViews.view(filter);
        int c = view.color();
        float tr = ((c >> 16) & 0xFF) / 255F, tg = ((c >> 8) & 0xFF) / 255F, tb = (c & 0xFF) / 255F;
        VertexConsumer iconVc = TCRenderTypes.buffer(buffers,
                TCRenderTypes.worldTranslucent(view.texture()));
        // The icon is about two thirds the size of the backer (0.168 against 0.25 half side) and
        // slightly see-through at alpha 0.85.
        centeredQuad(iconVc, pose.m_85850_().m_252922_(), 0.168F, 0, 0, 1, 1, tr, tg, tb, 0.85f, light);
        // Pops the single push made at the start, undoing the centring, yaw, offset and tilt
        // together.
        pose.m_85849_();
    }

    /**
     * Item renderer for the Think Tank: draws the procedural brain, brine and tank
     * models, like {@link MachineRenderer}'s {@code think_tank} case minus the spin.
     */
    public static final class ThinkTankItemRenderer extends BlockEntityWithoutLevelRenderer {

        /**
         * Takes the same dispatcher and model set as the base class; thinkTankItemRenderer()
         * supplies them from the running client.
         */
        public ThinkTankItemRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
            super(blockEntityRenderDispatcher, entityModelSet);
        }

        /**
         * Static version of the block's think_tank drawing: the three brains use fixed bob phases
         * and no spin, and a fixed extra lift of 0.15 takes the place of the block's warmup lift.
         */
        @Override
        public void m_108829_(ItemStack stack, ItemDisplayContext ctx, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
            pose.m_85836_();
            // Three brains 120° apart, each with its own bob phase so they don't line up.
            float[] sourceTick = {0f, 9.32f, 4.66f};
            // Each brain is drawn inside its own push/pop, so the per-brain yaw and scale never
            // reach the tank models drawn afterwards.
            for (int i = 0; i < 3; i++) {
                pose.m_85836_();
                // With fixed phases the bob is a constant offset per brain; for example the second
                // brain gets sin(9.32/14) × 0.03, about 0.0185.
                float bob = Mth.m_14031_(sourceTick[i] / 14f) * 0.03f;
                // Centres the brain horizontally and lifts it to 0.48 + bob + 0.15 above the
                // item's origin.
                pose.m_85837_(0.5, 0.48 + bob + 0.15, 0.5);
                // Spaces the brains 120° apart around the vertical axis.
                pose.m_252781_(Axis.f_252436_.m_252977_(i * 120));
                // Pushes each brain 0.266 out from the centre along its own rotated axis.
                pose.m_85837_(0, 0, -0.266);
                // The brain model is drawn at 30% of its block size.
                pose.m_85841_(0.3f, 0.3f, 0.3f);
                ExplorationClient.model("brain", pose, buffer, light, overlay, 0xFFFFFF, false);
                pose.m_85849_();
            }
            // The brine and then the tank are drawn after the brains, both on the translucent
            // sheet, so the brains show through them.
            ExplorationClient.model("think_tank_brine", pose, buffer, light, overlay, 0xFFFFFF, true);
            ExplorationClient.model("think_tank", pose, buffer, light, overlay, 0xFFFFFF, true);
            pose.m_85849_();
        }
    }

    /** Floating candle: the candle model tinted by the candle colour, bobbing in place. */
    public static class CandleRenderer implements BlockEntityRenderer<CandleEntity> {

        /**
         * The model is lifted by FloatingCandle.bob, which takes the block position and continuous
         * game time (ticks plus partial tick), and tinted with the candle's colour.
         */
        @Override
        public void m_6922_(CandleEntity be, float partialTick, PoseStack pose, MultiBufferSource buffer,
                           int packedLight, int packedOverlay) {
            pose.m_85836_();
            pose.m_252880_(0f, FloatingCandle.bob(be.m_58899_(),
                    be.m_58904_().m_46467_() + partialTick), 0f);
            // The cast requires the block at this entity's position to be a FloatingCandle; any
            // other block would make it throw.
            ExplorationClient.model("floating_candle", pose, buffer, packedLight, packedOverlay,
                    ((FloatingCandle) be.m_58900_().m_60734_()).color.m_41071_(), false);
            pose.m_85849_();
        }
    }

    /**
     * Renders the machine block entities by kind: the Think Tank's brains and orbiting
     * books, the soul brazier's orb, the replicator's item and runes, the crucible's
     * liquid surface and the trash jar's fluid and label.
     */
    public static class MachineRenderer implements BlockEntityRenderer<MachineEntity> {
        /**
         * One book model per renderer instance, reused for every orbiting book and re-posed before
         * each draw.
         */
        private final BookModel book;
        private static final ResourceLocation BOOK = new ResourceLocation("minecraft", "textures/entity/enchanting_table_book.png");

        /**
         * The book geometry comes from the enchanting table book layer in the entity model set.
         */
        public MachineRenderer(BlockEntityRendererProvider.Context ctx) {
            book = new BookModel(ctx.m_173582_(ModelLayers.f_171271_));
        }

        @Override
        public void m_6922_(MachineEntity be, float pt, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
            // Nothing is drawn without a level, because every animation below needs the game time.
            if (be.m_58904_() == null) return;
            long gameTime = be.m_58904_().m_46467_();
            // t is continuous time in ticks, so the animations move smoothly between ticks.
            float t = gameTime + pt;
            // Unknown kinds fall through to the empty default and draw nothing.
            switch (be.kind()) {
                case "think_tank" -> renderThinkTank(be, pt, t, pose, buffer, light, overlay);
                case "soul_brazier" -> renderSoulBrazier(be, gameTime, t, pose, buffer);
                case "replicator" -> renderReplicator(be, pt, t, pose, buffer, light, overlay);
                case "crucible_souls" -> renderCrucibleSouls(be, pose, buffer, light);
                case "trash_jar" -> {
                    // Fluid is drawn only when there is content with an aspect, but the label is
                    // attempted every time, since renderJarLabel itself returns when there is no
                    // filter.
                    if (be.amount() > 0 && be.aspect() != null)
                        renderFluid(be.amount(), be.aspect().color(), pose, buffer, light, overlay);
                    ExplorationClient.renderJarLabel(be.aspectFilter, be.labelFacing, be.m_58899_(), 0.315, pose, buffer, light);
                }
                default -> {
                }
            }
        }

        private void renderThinkTank(MachineEntity be, float pt, float t, PoseStack pose,
                                     MultiBufferSource buffer, int light, int overlay) {
            // Spin grows with the entity's tick counter; the brains turn at twice this rate in
            // degrees.
            float spin = be.rotationTicks + pt;
            float[] sourceTick = {0f, 9.32f, 4.66f};
            for (int i = 0; i < 3; i++) {
                pose.m_85836_();
                // Height is a base of 0.48, a sine bob of ±0.03 that repeats every 28π (about 88)
                // ticks, and a lift of warmup/160, for example 0.25 at warmup 40.
                pose.m_85837_(0.5, 0.48 + Math.sin((t + sourceTick[i]) / 14.0) * 0.03 + (be.warmup / 160f), 0.5);
                // Each brain keeps its 120° offset while the whole group turns with spin.
                pose.m_252781_(Axis.f_252436_.m_252977_(spin * 2f + (i * 120)));
                pose.m_85837_(0, 0, -0.266);
                pose.m_85841_(0.3f, 0.3f, 0.3f);
                ExplorationClient.model("brain", pose, buffer, light, overlay, 0xFFFFFF, false);
                pose.m_85849_();
            }
            // The brine is drawn after the brains on the translucent sheet, so they show through
            // it.
            ExplorationClient.model("think_tank_brine", pose, buffer, light, overlay, 0xFFFFFF, true);
            // The orbiting books appear only while warmup is above zero.
            if (be.warmup > 0) {
                // space 0 gives six books on a radius of 1.4 blocks; any other value gives eight
                // on 2.0; the radius is negative, so the books start on the −x side.
                int count = be.space == 0 ? 6 : 8;
                float r = be.space == 0 ? -1.4f : -2.0f;
                // Book alpha is warmup/40, for example 0.5 at warmup 20, reaching 1 at warmup 40.
                float a = be.warmup / 40f;
                for (int i = 0; i < count; i++) {
                    pose.m_85836_();
                    // Even and odd books bob in opposite directions by up to 0.24 blocks on a
                    // slower 28-tick sine.
                    pose.m_85837_(0.5, 0.55 + Math.sin(t / 28.0) * (i % 2 == 0 ? 0.24 : -0.24), 0.5);
                    // Books orbit against the brains (−spin × 2) and are evenly spaced, for
                    // example 60° apart when there are six.
                    pose.m_252781_(Axis.f_252436_.m_252977_((-spin * 2f) + (360f / count) * i));
                    pose.m_252880_(r, 0f, 0f);
                    // The 70° turn about Z tips each book over after it has been moved out to its
                    // radius.
                    pose.m_252781_(Axis.f_252403_.m_252977_(70f));

                    // Every 7 ticks each book picks a pseudo-random page animation.
                    int segment = (be.rotationTicks + i) / 7;
                    // floorMod keeps the result in 0–3 even for a negative hash, so the animation
                    // is 1–4; for example segment 2, book 1 and a hash of 5 give 62 + 17 + 5 = 84,
                    // 84 mod 4 = 0, so animation 1, which means no flip.
                    int animation = 1 + Math.floorMod(segment * 31 + i * 17 + be.m_58899_().hashCode(), 4);
                    // Fraction of the current 7-tick segment, from 0 to just under 1, smoothed by
                    // the partial tick.
                    float phase = ((be.rotationTicks + i) % 7 + pt) / 7f;
                    float flip = switch (animation) {
                        // Animation 2 runs the flip value down from 1 to 0 over the segment,
                        // animation 3 runs it up from 0 to 1, and animations 1 and 4 hold it at 0.
                        case 2 -> 1f - Mth.m_14036_(phase, 0f, 1f);
                        case 3 -> Mth.m_14036_(phase, 0f, 1f);
                        default -> 0f;
                    };
                    // The book is posed with spin as its time input, the computed flip, 0, and a
                    // fixed 0.75 before each draw, since the one model is shared by every book.
                    book.m_102292_(spin, flip, 0f, 0.75f);
                    // The buffer is fetched for each book; the book texture is the vanilla
                    // enchanting table one.
                    VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(BOOK));
                    // White tint with the warmup-derived alpha, so the books fade in as warmup
                    // rises.
                    book.m_102316_(pose, vc, light, overlay, 1f, 1f, 1f, a);
                    pose.m_85849_();
                }
            }
        }

        /**
         * Thin forwarder so the jar case reads the same as the other kinds; the scaling is done by
         * ExplorationClient.fluid.
         */
        private void renderFluid(int amount, int color, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
            ExplorationClient.fluid(amount, color, pose, buffer, light, overlay);
        }

        private void renderSoulBrazier(MachineEntity be, long gameTime, float t, PoseStack pose,
                                       MultiBufferSource buffer) {
            // Without brazier power the orb is not drawn.
            if (!be.hasBrazierPower()) return;
            pose.m_85836_();
            // Sit above the brazier, facing the camera.
            pose.m_85837_(0.5, 1.5, 0.5);
            // Applies the camera's orientation, so the flat quad always faces the viewer.
            pose.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());
            // scale swings between 0.4 and 0.6 every 16π (about 50) ticks; it only affects alpha,
            // while the quad's size stays fixed at a 0.35 half side.
            float scale = Mth.m_14031_(t / 8f) * 0.1f + 0.5f;
            // Mostly solid with a brief dim blink every 60 ticks.
            int px = (gameTime % 60L == 0L || (gameTime - 1) % 60L == 0L) ? 7 : 37;
            // Normally alpha is scale × 1.5, from 0.6 to 0.9; during the blink 7/37 cuts it to
            // roughly 0.11–0.17, still above the 0.08 floor.
            float alpha = Mth.m_14036_((px / 37f) * scale * 1.5f, 0.08f, 1.0f);
            float r = 0.69803923f, g = 0.0f, b = 1.0f;
            // node_bubble is a white radial orb — tint with the colour, lit fully.
            VertexConsumer vc = TCRenderTypes.buffer(buffer, TCRenderTypes.orb(NODE_BUBBLE));
            // 0xF000F0 is the same packed full-bright light as 15728880 used elsewhere, so the orb
            // ignores the surrounding light.
            ExplorationClient.centeredQuad(vc, pose.m_85850_().m_252922_(), 0.35f, 0, 0, 1, 1, r, g, b, alpha, 0xF000F0);
            pose.m_85849_();
        }

        /**
         * While idle the renderer shows the output or a ghost of the template and returns early;
         * while crafting the template grows in and the runes are drawn.
         */
        private void renderReplicator(MachineEntity be, float pt, float t, PoseStack pose,
                                      MultiBufferSource buffer, int light, int overlay) {
            // Slot 1 of the item handler holds the finished result.
            ItemStack result = be.items.getStackInSlot(1);
            if (!be.crafting) {
                // Show the finished result, or the template as a ghost while the output is empty.
                boolean ghost = result.m_41619_() && !be.template.m_41619_();
                // A ghost is shown only when the output is empty and a template is set; otherwise
                // the real result is shown.
                ItemStack shown = ghost ? be.template : result;
                // Neither an output nor a template, so nothing hovers.
                if (shown.m_41619_()) return;
                pose.m_85836_();
                // The item hovers 1.3 blocks up and bobs ±0.05 on a 16-tick sine.
                pose.m_85837_(0.5, 1.3 + Math.sin(t / 16.0) * 0.05, 0.5);
                // Yaw advances one degree per tick; the modulo keeps the float argument small on
                // long-running worlds.
                pose.m_252781_(Axis.f_252436_.m_252977_((t % 360)));
                pose.m_85841_(0.6F, 0.6F, 0.6F);
                if (ghost) {
                    // Ghost item: deconstruction render type with scaled-down alpha.
                    MultiBufferSource ghostBuf = rt -> new AlphaVertex(
                            TCRenderTypes.buffer(buffer, TCRenderTypes.deconstructionItem(rt)), 0.85F);
                    // The wrapping buffer source swaps every requested render type for its
                    // deconstruction variant and scales each vertex's alpha by 0.85.
                    ExplorationClient.item(shown, pose, ghostBuf, light, overlay);
                } else {
                    ExplorationClient.item(shown, pose, buffer, light, overlay);
                }
                pose.m_85849_();
                // Returns so the crafting visuals below never draw while idle.
                return;
            }
            // While crafting, the template grows in as the work progresses.
            if (!be.template.m_41619_()) {
                // Until every aspect is supplied (remaining total 0) progressP stays at 100, so
                // grow is 0 and the item is hidden; after that, with progress 40 and pt 0.5,
                // progressP is 39.5 and grow about 0.605.
                float progressP = be.remaining.total() == 0L ? Math.max(0f, be.progress - pt) : 100f;
                float grow = Mth.m_14036_((100f - progressP) / 100f, 0f, 1f);
                // A near-zero scale is skipped instead of drawing a degenerate item.
                if (grow > 0.001f) {
                    pose.m_85836_();
                    pose.m_85837_(0.5, 1.3 + Math.sin(t / 16.0) * 0.05, 0.5);
                    pose.m_252781_(Axis.f_252436_.m_252977_((t % 360)));
                    pose.m_85841_(0.6F * grow, 0.6F * grow, 0.6F * grow);
                    ExplorationClient.item(be.template, pose, buffer, light, overlay);
                    pose.m_85849_();
                }
                // Runes are drawn whenever a template is set during crafting, including while the
                // item is still hidden.
                renderReplicatorRunes(be, pose, buffer);
            }
        }

        /**
         * Draw the rune texture on the four sides, each filled from the bottom by how much
         * of its aspect has already been supplied.
         */
        private void renderReplicatorRunes(MachineEntity be, PoseStack pose, MultiBufferSource buffer) {
            // Uses the recorded totals if any exist, otherwise the aspects resolved from the
            // template, or an empty set if it resolves to nothing.
            AspectAmounts applied = be.totalAspects.total() > 0L
                    ? be.totalAspects
                    : ItemStackAspects.resolve(be.template).orElseGet(AspectAmounts::new);
            List<Aspect> aspects = applied.aspects();
            // With no aspects there is nothing to map onto the sides.
            if (aspects.isEmpty()) return;

            /* side -> aspect. Few aspects repeat; three put the largest aspect on sides 0
               and 2; four or more take the first four in order. */
            Aspect[] aspectOnSide = new Aspect[4];
            // A single aspect covers all four sides.
            if (aspects.size() == 1) {
                Arrays.fill(aspectOnSide, aspects.get(0));
            } else if (aspects.size() == 2) {
                // Two aspects alternate A, B, A, B around the block.
                for (int i = 0; i < 4; i++) {
                    aspectOnSide[i] = aspects.get(i % 2);
                }
            } else if (aspects.size() == 3) {
                // Picks the aspect with the largest amount as primary.
                Aspect primary = aspects.stream()
                        .max(Comparator.comparingInt(applied::amount))
                        .orElse(aspects.get(0));
                // secondary keeps the remaining aspects in their original order.
                List<Aspect> secondary = aspects.stream()
                        .filter(a -> !a.equals(primary)).toList();
                aspectOnSide[0] = primary;
                // The fallbacks here and below apply only when primary matches more than one
                // entry, leaving fewer than two secondaries.
                aspectOnSide[1] = secondary.size() > 0 ? secondary.get(0) : primary;
                aspectOnSide[2] = primary;
                aspectOnSide[3] = secondary.size() > 1 ? secondary.get(1) : aspectOnSide[1];
            } else {
                // Only the first four aspects get a side; any beyond the fourth are not shown.
                for (int i = 0; i < 4; i++) {
                    aspectOnSide[i] = aspects.get(i);
                }
            }

            VertexConsumer vc = TCRenderTypes.buffer(buffer, TCRenderTypes.worldTranslucent(REPLICATOR_RUNES));
            pose.m_85836_();
            // Moves to the block centre at floor level, so each side quad can be placed 0.5 out
            // and then rotated into place.
            pose.m_85837_(0.5, 0.0, 0.5);
            // Packed full-bright light, so the runes glow regardless of the surrounding light.
            final int FULL = 15728880;
            for (int side = 0; side < 4; side++) {
                Aspect aspect = aspectOnSide[side];
                // total and left must come from the same aspect so the ratio stays within 0–1.
                int total = applied.amount(aspect);
                int left = be.remaining.amount(aspect);
                // Fraction supplied so far, for example total 20 with 5 left gives 0.75; an aspect
                // with no total stays at 0.
                float p = total > 0 ? Mth.m_14036_((total - left) / (float) total, 0f, 1f) : 0f;
                // A side with nothing supplied yet draws no quad, but the rotation below still
                // runs so the next side lines up.
                if (p > 0.001f) {
                    int col = aspect.color();
                    float r = ((col >> 16) & 0xFF) / 255F;
                    float g = ((col >> 8) & 0xFF) / 255F;
                    float b = (col & 0xFF) / 255F;
                    var mat = pose.m_85850_().m_252922_();
                    // 0.502 is a hair outside the block's half width of 0.5, so the runes sit just
                    // off the face without z-fighting.
                    float z = -0.502F;
                    // The quad is p tall and samples v from 1 − p to 1, so it shows the bottom
                    // part of the texture unstretched, growing upward as aspects arrive.
                    float vBottom = (1f - p);
                    vc.m_252986_(mat, 0.5F, p, z).m_85950_(r, g, b, 1f).m_7421_(0f, vBottom).m_85969_(FULL).m_5752_();
                    vc.m_252986_(mat, 0.5F, 0f, z).m_85950_(r, g, b, 1f).m_7421_(0f, 1f).m_85969_(FULL).m_5752_();
                    vc.m_252986_(mat, -0.5F, 0f, z).m_85950_(r, g, b, 1f).m_7421_(1f, 1f).m_85969_(FULL).m_5752_();
                    vc.m_252986_(mat, -0.5F, p, z).m_85950_(r, g, b, 1f).m_7421_(1f, vBottom).m_85969_(FULL).m_5752_();
                }
                // Turns 90° so the next loop pass draws on the next side; four turns bring the
                // pose back before the pop.
                pose.m_252781_(Axis.f_252436_.m_252977_(90));
            }
            pose.m_85849_();
        }

        /**
         * Draws one flat quad as the liquid surface, inset 0.125 from each edge, using the
         * still-water sprite tinted rose-red.
         */
        private void renderCrucibleSouls(MachineEntity be, PoseStack pose,
                                         MultiBufferSource buffer, int light) {
            // Liquid surface whose height follows the flux level.
            if (be.flux <= 0.001f) return;
            // The surface rises linearly from 0.30 at zero flux; for example flux 0.5 gives 0.645
            // and flux 1 gives 0.99.
            float fill = 0.30f + 0.69f * be.flux;
            // The clamp keeps the surface inside the basin even if flux is outside 0–1.
            float y = Mth.m_14036_(fill, 0.26f, 0.99f);
            // The water sprite's UVs come from the block atlas, matching the translucent block
            // render type used below.
            TextureAtlasSprite sprite = Minecraft.m_91087_()
                    .m_91258_(TextureAtlas.f_118259_)
                    .apply(WATER_STILL);
            VertexConsumer vc = buffer.m_6299_(RenderType.m_110466_());
            Matrix4f mat = pose.m_85850_().m_252922_();
            // Deep rose-red tint over the still-water sprite, almost opaque.
            float r = 0.67f, g = 0.0f, b = 0.5f, a = 0.95f;
            // Four vertices in a square from 0.125 to 0.875 at height y, all with an upward
            // normal, so the surface is lit like a floor.
            vc.m_252986_(mat, 0.125f, y, 0.875f).m_85950_(r, g, b, a).m_7421_(sprite.m_118409_(), sprite.m_118412_()).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
            vc.m_252986_(mat, 0.875f, y, 0.875f).m_85950_(r, g, b, a).m_7421_(sprite.m_118410_(), sprite.m_118412_()).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
            vc.m_252986_(mat, 0.875f, y, 0.125f).m_85950_(r, g, b, a).m_7421_(sprite.m_118410_(), sprite.m_118411_()).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
            vc.m_252986_(mat, 0.125f, y, 0.125f).m_85950_(r, g, b, a).m_7421_(sprite.m_118409_(), sprite.m_118411_()).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        }
    }

    /**
     * Bound chests and bound jars: the base model plus a rune overlay and a seal overlay,
     * both tinted by the binding colour.
     */
    public static class BoundRenderer implements BlockEntityRenderer<BoundEntity> {
        /**
         * The first three parts come from the vanilla chest model layer; the four overlay parts
         * are built separately in the constructor.
         */
        private final ModelPart bottom;
        private final ModelPart lid;
        private final ModelPart lock;
        private final ModelPart chestOverlayLid;
        private final ModelPart chestOverlayBelow;
        private final ModelPart jarOverlayCore;
        private final ModelPart jarOverlayLid;
        /**
         * The chest materials live on the chest sheet and provide the base chest's texture.
         */
        private static final Material CHEST_NORMAL = new Material(Sheets.f_110740_,
                new ResourceLocation("minecraft", "entity/chest/normal"));
        private static final Material CHEST_CHRISTMAS = new Material(Sheets.f_110740_,
                new ResourceLocation("minecraft", "entity/chest/christmas"));
        private static final ResourceLocation CHEST_SEAL = ExplorationMod.id("textures/blocks/boundchestoverlayseal.png");
        private static final ResourceLocation CHEST_SEAL_CHRISTMAS =
                ExplorationMod.id("textures/blocks/boundchestoverlaysealchristmas.png");
        /** Rune overlay per animation frame; index 0 is the idle overlay. */
        private static final ResourceLocation[] CHEST_OVERLAYS = {
                ExplorationMod.id("textures/blocks/boundchestoverlaynone.png"),
                ExplorationMod.id("textures/blocks/boundchestoverlay0.png"),
                ExplorationMod.id("textures/blocks/boundchestoverlay1.png"),
                ExplorationMod.id("textures/blocks/boundchestoverlay2.png"),
                ExplorationMod.id("textures/blocks/boundchestoverlay3.png"),
                ExplorationMod.id("textures/blocks/boundchestoverlay4.png")};
        private static final ResourceLocation JAR_SEAL = ExplorationMod.id("textures/blocks/boundjaroverlayseal.png");
        /**
         * Frame 0 reuses the chest's idle overlay texture; frames 1–5 are jar-specific.
         */
        private static final ResourceLocation[] JAR_OVERLAYS = {
                ExplorationMod.id("textures/blocks/boundchestoverlaynone.png"),
                ExplorationMod.id("textures/blocks/boundjaroverlay0.png"),
                ExplorationMod.id("textures/blocks/boundjaroverlay1.png"),
                ExplorationMod.id("textures/blocks/boundjaroverlay2.png"),
                ExplorationMod.id("textures/blocks/boundjaroverlay3.png"),
                ExplorationMod.id("textures/blocks/boundjaroverlay4.png")};
        /** The Christmas check is refreshed at most once a minute. */
        private static long lastChristmasCheckMs;
        /**
         * Shared by all BoundRenderer instances, together with the timestamp above.
         */
        private static boolean cachedChristmas;

        /**
         * Takes the body, lid and lock from the vanilla chest layer and bakes two private meshes
         * whose cubes are slightly inflated, so the overlays wrap the base models instead of
         * z-fighting with them.
         */
        public BoundRenderer(BlockEntityRendererProvider.Context ctx) {
            ModelPart root = ctx.m_173582_(ModelLayers.f_171275_);
            bottom = root.m_171324_("bottom");
            lid = root.m_171324_("lid");
            lock = root.m_171324_("lock");
            // Slightly inflated chest lid and body for the overlays.
            MeshDefinition chestMesh = new MeshDefinition();
            PartDefinition chestRoot = chestMesh.m_171576_();
            // Lid overlay, inflated by 0.03 and pivoted at the same point as the chest lid, so the
            // same angle swings it.
            chestRoot.m_171599_("overlay_lid",
                    CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171488_(0.0F, -5.1F, -14.0F, 14.0F, 5.0F, 14.0F, new CubeDeformation(0.03F)),
                    PartPose.m_171419_(1.0F, 7.0F, 15.0F));
            // Body overlay, inflated by 0.02 and sized 16 × 10 × 16 from −1, a full block wide.
            chestRoot.m_171599_("overlay_below",
                    CubeListBuilder.m_171558_().m_171514_(0, 21)
                            .m_171488_(-1.0F, 0.0F, -1.0F, 16.0F, 10.0F, 16.0F, new CubeDeformation(0.02F)),
                    PartPose.m_171419_(1.0F, 6.0F, 1.0F));
            // Baked against a 64 × 64 texture, the size the overlay UV offsets above assume.
            ModelPart chestBaked = LayerDefinition.m_171565_(chestMesh, 64, 64).m_171564_();
            chestOverlayLid = chestBaked.m_171324_("overlay_lid");
            chestOverlayBelow = chestBaked.m_171324_("overlay_below");
            // Jar body and lid for the jar overlays.
            MeshDefinition jarMesh = new MeshDefinition();
            PartDefinition jarRoot = jarMesh.m_171576_();
            // Jar body, mirrored, as a 12-pixel cube resting on the origin.
            jarRoot.m_171599_("jar_core",
                    CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_()
                            .m_171481_(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F),
                    PartPose.f_171404_);
            // Jar lid overlay, inflated by 0.04 and placed above the body.
            jarRoot.m_171599_("jar_lid",
                    CubeListBuilder.m_171558_().m_171514_(0, 24).m_171480_()
                            .m_171488_(-3.0F, -0.25F, -3.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.04F)),
                    PartPose.m_171419_(0.0F, -14.0F, 0.0F));
            // The jar overlays use a 64 × 32 texture layout.
            ModelPart jarBaked = LayerDefinition.m_171565_(jarMesh, 64, 32).m_171564_();
            jarOverlayCore = jarBaked.m_171324_("jar_core");
            jarOverlayLid = jarBaked.m_171324_("jar_lid");
        }

        /** December 24th to 26th. */
        private static boolean isChristmas() {
            // Recomputes at most once a minute; the timestamp starts at 0, so the first call
            // always computes.
            long now = System.currentTimeMillis();
            if (now - lastChristmasCheckMs > 60000L) {
                lastChristmasCheckMs = now;
                Calendar cal = Calendar.getInstance();
                // Days 24–26 are inclusive, in the JVM's default time zone.
                cachedChristmas = cal.get(Calendar.MONTH) == Calendar.DECEMBER
                        && cal.get(Calendar.DAY_OF_MONTH) >= 24 && cal.get(Calendar.DAY_OF_MONTH) <= 26;
            }
            // Between refreshes the last computed answer is returned.
            return cachedChristmas;
        }

        /** Rune overlay frame for the access animation; 0 when idle. */
        private static int syncFrame(int accessTicks) {
            // No access ticks means the idle overlay, frame 0.
            if (accessTicks <= 0) {
                return 0;
            }
            // Tracing ceil(frame + 0.5): ticks 1–7 give 0, 8–20 give 1, 21–33 give 2, and so on;
            // from tick 60 on the result is 5, where the clamp holds it.
            double frame = (accessTicks - 1) / 13.0001 - 1.0;
            return Mth.m_14045_((int) Math.ceil(frame + 0.5), 0, 5);
        }

        @Override
        public void m_6922_(BoundEntity be, float pt, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
            // The colour id selects a dye colour, whose RGB floats tint every overlay.
            float[] rgb = DyeColor.m_41053_(be.color).m_41068_();
            int frame = syncFrame(be.accessTicks);
            // Runes glow at full brightness while animating.
            int runeLight = frame > 0 ? 15728880 : light;
            // Jars draw fluid, overlays and label, then return; chests take the path below.
            if (be.isJar()) {
                if (be.aspect() != null && be.amount() > 0) {
                    // Fluid is drawn first so the overlays and label go on top of it.
                    ExplorationClient.fluid(be.amount(), be.aspect().color(), pose, buffer, light, overlay);
                }
                // Translate, flip y and z, then translate back, so the overlay parts, which are
                // built in model-space coordinates, land right side up inside the block.
                pose.m_85836_();
                pose.m_85837_(0.0, 0.5, 1.0);
                pose.m_85841_(1.0F, -1.0F, -1.0F);
                pose.m_85837_(0.5, 0.5, 0.5);
                // Rune texture for the current animation frame; the seal below uses a different
                // render type and the block's own light.
                VertexConsumer runeVc = buffer.m_6299_(RenderType.m_110473_(JAR_OVERLAYS[frame]));
                // The lid and then the core are drawn in the binding colour at full alpha with the
                // rune light.
                jarOverlayLid.m_104306_(pose, runeVc, runeLight, overlay, rgb[0], rgb[1], rgb[2], 1.0F);
                jarOverlayCore.m_104306_(pose, runeVc, runeLight, overlay, rgb[0], rgb[1], rgb[2], 1.0F);
                VertexConsumer sealVc = buffer.m_6299_(RenderType.m_110458_(JAR_SEAL));
                jarOverlayLid.m_104306_(pose, sealVc, light, overlay, rgb[0], rgb[1], rgb[2], 1.0F);
                jarOverlayCore.m_104306_(pose, sealVc, light, overlay, rgb[0], rgb[1], rgb[2], 1.0F);
                pose.m_85849_();
                // Called after the pop so the label is placed in plain block space and not in the
                // flipped overlay space.
                ExplorationClient.renderJarLabel(be.aspectFilter, be.labelFacing, be.m_58899_(), 0.378, pose, buffer,
                        light);
                return;
            }
            boolean christmas = isChristmas();
            // Blends the previous and current lid values by the partial tick.
            float open = Mth.m_14179_(pt, be.previousLid, be.lid);
            // Ease-out cubic: 1 − (1 − x)³; for example 0.5 becomes 0.875, so the lid moves fast
            // at first and slows as it opens.
            open = 1.0F - (1.0F - open) * (1.0F - open) * (1.0F - open);
            // Fully open gives −π/2 radians, a right angle backwards.
            float lidAngle = -(open * 3.1415927F / 2.0F);
            // The rotation angle comes from the block's FACING property, negated.
            float yRot = -be.m_58900_().m_61143_(BoundBlock.FACING).m_122435_();
            pose.m_85836_();
            // Rotating about the block centre turns the chest in place.
            pose.m_85837_(0.5, 0.5, 0.5);
            pose.m_252781_(Axis.f_252436_.m_252977_(yRot));
            pose.m_85837_(-0.5, -0.5, -0.5);
            // The lid and lock angles are set on shared model parts right before drawing, so every
            // chest sets its own angle first and no stale value carries over.
            lid.f_104203_ = lidAngle;
            lock.f_104203_ = lidAngle;
            // Christmas swaps the base chest's material as well as the seal texture below.
            VertexConsumer vertices = (christmas ? CHEST_CHRISTMAS : CHEST_NORMAL)
                    .m_119194_(buffer, RenderType::m_110452_);
            bottom.m_104301_(pose, vertices, light, overlay);
            lid.m_104301_(pose, vertices, light, overlay);
            lock.m_104301_(pose, vertices, light, overlay);
            // Nested push so the overlay flip sits inside the facing rotation and both are undone
            // by the two pops at the end.
            pose.m_85836_();
            pose.m_85837_(0.0, 1.0, 1.0);
            pose.m_85841_(1.0F, -1.0F, -1.0F);
            // The lid overlay follows the same angle as the chest lid.
            chestOverlayLid.f_104203_ = lidAngle;
            VertexConsumer runeVc = buffer.m_6299_(RenderType.m_110473_(CHEST_OVERLAYS[frame]));
            // The chest's rune overlay is drawn at 0.9 alpha, slightly see-through, unlike the
            // jar's, which uses 1.
            chestOverlayLid.m_104306_(pose, runeVc, runeLight, overlay, rgb[0], rgb[1], rgb[2], 0.9F);
            chestOverlayBelow.m_104306_(pose, runeVc, runeLight, overlay, rgb[0], rgb[1], rgb[2], 0.9F);
            // The seal uses the block's light, not the rune glow.
            VertexConsumer sealVc = buffer.m_6299_(RenderType.m_110458_(christmas ? CHEST_SEAL_CHRISTMAS : CHEST_SEAL));
            chestOverlayLid.m_104306_(pose, sealVc, light, overlay, rgb[0], rgb[1], rgb[2], 1.0F);
            chestOverlayBelow.m_104306_(pose, sealVc, light, overlay, rgb[0], rgb[1], rgb[2], 1.0F);
            // These two pops match the two pushes above, undoing the overlay flip and then the
            // facing rotation.
            pose.m_85849_();
            pose.m_85849_();
        }
    }

    /** Scales vertex colour alpha by a fixed factor, for see-through ghost items. */
    private record AlphaVertex(VertexConsumer delegate, float alphaScale) implements VertexConsumer {
        /**
         * Position, UV, normal and end-of-vertex calls pass straight to the delegate; returning
         * this keeps later chained calls going through the wrapper.
         */
        @Override public VertexConsumer m_5483_(double x, double y, double z) { delegate.m_5483_(x, y, z); return this; }
        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) {
            // Alpha is scaled and rounded, for example 255 × 0.85 = 216.75, which becomes 217.
            delegate.m_6122_(r, g, b, Math.round(a * alphaScale));
            return this;
        }
        @Override public VertexConsumer m_7421_(float u, float v) { delegate.m_7421_(u, v); return this; }
        @Override public VertexConsumer m_7122_(int u, int v) { delegate.m_7122_(u, v); return this; }
        @Override public VertexConsumer m_7120_(int u, int v) { delegate.m_7120_(u, v); return this; }
        @Override public VertexConsumer m_5601_(float x, float y, float z) { delegate.m_5601_(x, y, z); return this; }
        @Override public void m_5752_() { delegate.m_5752_(); }
        /**
         * The default colour is scaled by the same factor, so vertices that never set a colour are
         * faded too.
         */
        @Override public void m_7404_(int r, int g, int b, int a) { delegate.m_7404_(r, g, b, Math.round(a * alphaScale)); }
        @Override public void m_141991_() { delegate.m_141991_(); }
    }

    public static class ThinkScreen extends AbstractContainerScreen<ThinkTankMenu> {
        public ThinkScreen(ThinkTankMenu menu, Inventory inventory, Component title) {
            super(menu, inventory, title);
        }

        /**
         * Draws the full background and then the progress bar cut from the same texture.
         */
        @Override
        protected void m_7286_(GuiGraphics gui, float pt, int mouseX, int mouseY) {
            // The texture id is built again on every frame that draws the background.
            ResourceLocation tex = ExplorationMod.id("textures/gui/thinktank.png");
            gui.m_280218_(tex, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
            // The multiplication is done before the division, so progress 150 gives 4200 / 200 =
            // 21 pixels; progress 200 or more fills all 28.
            int w = Math.min(28, f_97732_.progress * 28 / 200);
            // The source region starts at (198, 11) and is w pixels tall, so the bar grows
            // downward from its top edge.
            gui.m_280218_(tex, f_97735_ + 91, f_97736_ + 24, 198, 11, 32, w);
        }

        /**
         * An empty override, so neither the title nor the inventory label is drawn.
         */
        @Override
        protected void m_280003_(GuiGraphics gui, int mouseX, int mouseY) {
            // No labels are drawn.
        }

        @Override
        public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float pt) {
            // The dim background is drawn first, then the screen, then the hover tooltip, so the
            // tooltip sits on top.
            m_280273_(gui);
            super.m_88315_(gui, mouseX, mouseY, pt);
            m_280072_(gui, mouseX, mouseY);
        }
    }

    /**
     * The transmutative rod texture, animated from the numbered frames {@code 0.png}–{@code 29.png}
     * in the same directory.
     */
    private static final class AnimatedRodTexture extends AbstractTexture implements Tickable {
        /** Frame shown at each step; every step lasts two ticks. */
        private static final int[] FRAME_SEQUENCE = {
                0, 0, 0, 0, 0, 0,
                1, 2, 3, 4,
                5, 5, 5, 5, 5, 5,
                6, 7, 8, 9,
                10, 10, 10, 10, 10, 10,
                11, 12, 13, 14,
                15, 15, 15, 15, 15, 15,
                16, 17, 18, 19,
                20, 20, 20, 20, 20, 20,
                21, 22, 23, 24,
                25, 25, 25, 25, 25, 25,
                26, 27, 28, 29};

        /**
         * One image per numbered frame 0–29, owned by this texture and closed on reload or close;
         * the sequence above has 60 steps of two ticks, a 120-tick loop that holds every fifth
         * frame for 12 ticks.
         */
        private final NativeImage[] frames = new NativeImage[30];
        private int tickCount;
        /** Frame currently uploaded to the GPU; -1 when none is. */
        private int currentFrame = -1;
        private int width;
        private int height;

        @Override
        public void m_6704_(ResourceManager manager) throws IOException {
            // Old images are closed before new ones are loaded, so a reload does not leave the
            // previous frames allocated.
            closeFrames();
            // Reset so the next tick uploads again even if it lands on the same frame number.
            currentFrame = -1;
            // Use a copy of the base rod texture for any numbered frame that's missing.
            NativeImage fallback = loadImage(manager, TRANSMUTATIVE_ROD_TEX);
            for (int i = 0; i < frames.length; i++) {
                NativeImage frame = loadImage(manager, ExplorationMod.id("textures/models/" + i + ".png"));
                // A missing frame becomes a fresh copy of the fallback, so each slot owns its own
                // image; if the fallback is also missing, the slot stays null.
                frames[i] = frame != null ? frame : (fallback != null ? copyImage(fallback) : null);
            }
            // The fallback itself is closed here because every frame that needed it holds its own
            // copy.
            if (fallback != null) {
                fallback.close();
            }
            // The GPU texture is sized from frame 0; if frame 0 is missing, nothing is prepared
            // and the tick method does nothing.
            NativeImage first = frames[0];
            if (first != null) {
                width = first.m_84982_();
                height = first.m_85084_();
                TextureUtil.prepareImage(m_117963_(), width, height);
                uploadFrame(0);
            }
        }

        /**
         * Returns null both when the resource is absent and when reading it fails, so the caller
         * treats either case as a missing frame.
         */
        private static NativeImage loadImage(ResourceManager manager, ResourceLocation id) {
            Optional<Resource> resource = manager.m_213713_(id);
            if (resource.isEmpty()) {
                return null;
            }
            // The try-with-resources closes the stream whether or not decoding succeeds.
            try (InputStream in = resource.get().m_215507_()) {
                return NativeImage.m_85058_(in);
            } catch (IOException e) {
                return null;
            }
        }

        /**
         * Makes a new image with the source's format and size and copies the pixels into it, so
         * the copy can be closed on its own.
         */
        private static NativeImage copyImage(NativeImage src) {
            NativeImage copy = new NativeImage(src.m_85102_(), src.m_84982_(), src.m_85084_(), false);
            copy.m_85054_(src);
            return copy;
        }

        /** GPU work only — call from the render thread or a recorded render call. */
        private void uploadFrame(int frame) {
            NativeImage src = frames[frame];
            // A frame whose size differs from frame 0 is skipped; currentFrame is then unchanged,
            // so the previous image stays on screen and the upload is tried again on the next tick
            // that asks for it.
            if (src == null || src.m_84982_() != width || src.m_85084_() != height) {
                return; // missing or differently sized frame
            }
            // Binds this texture before the upload so the pixels go to its GPU id.
            m_117966_();
            // Uploads to the top-left corner at mip level 0, replacing the whole image, since
            // every accepted frame has the same size.
            src.m_85040_(0, 0, 0, false);
            currentFrame = frame;
        }

        @Override
        public void m_7673_() {
            // Without frame 0 no GPU texture was prepared, so ticking is skipped.
            if (frames[0] == null) {
                return;
            }
            // The counter wraps at 120 ticks; for example a count of 13 is step 6, which shows
            // frame 1.
            tickCount = (tickCount + 1) % (FRAME_SEQUENCE.length * 2);
            int frame = FRAME_SEQUENCE[tickCount / 2];
            // Frames held across several steps are uploaded only once.
            if (frame == currentFrame) {
                return;
            }
            // Uploads must happen on the render thread.
            if (!RenderSystem.isOnRenderThread()) {
                // The lambda captures this tick's frame number, so the deferred upload draws the
                // frame chosen now.
                RenderSystem.recordRenderCall(() -> uploadFrame(frame));
            } else {
                uploadFrame(frame);
            }
        }

        /**
         * Each slot is set to null after closing, so a later call does not close the same image
         * twice.
         */
        private void closeFrames() {
            for (int i = 0; i < frames.length; i++) {
                if (frames[i] != null) {
                    frames[i].close();
                    frames[i] = null;
                }
            }
        }

        /**
         * Frees the CPU-side images and then releases the GPU texture id.
         */
        @Override
        public void close() {
            closeFrames();
            m_117964_();
        }
    }
}
