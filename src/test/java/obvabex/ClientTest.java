/*
 * One client-side test in a single Host. It checks that a red candle keeps light 14 and draws at
 * bob height with full red. The think tank and bound chest renderers must each output something,
 * the chest with its overlay and a sheet texture. The rod texture must upload 30 distinct frames
 * over 120 ticks, and the tank's item model must draw three brain parts, then brine, then the
 * body. A trash jar must add 6 bolts in one tick, a named seal must flip its tint, and the tank
 * screen must draw progress on a 28-pixel scale.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.*;
import tc4revival.client.*;

class ClientTest {
    @Test
    void candlesBobAndTheClientRegistersColoursAndScreens() {
        Host host = Host.start();
        BlockPos pos = new BlockPos(1, 1, 1);
        host.level.m_46597_(pos, ExplorationMod.block("floating_candle_red").m_49966_());
        var client = host.clientLevel();
        // Seven ticks, so the renderer, called with partial tick 0, uses time 7, as the bob check
        // below does.
        host.tick(7);
        assertEquals(14, client.m_8055_(pos).m_60791_());
        var candle = client.m_7702_(pos);
        var mc = Minecraft.m_91087_();
        mc.m_167982_().m_112265_(candle).m_6922_(candle, 0, new PoseStack(), new ClientEvents.Buffers(), 0, 0);
        var drawn = mc.m_91289_().m_110937_().rendered.get(0);
        // Compares the drawn pose's translation row to bob(pos, 7), so the test tracks how the
        // renderer uses bob, not bob's formula.
        assertEquals(FloatingCandle.bob(pos, 7), drawn.pose().m31(), 1e-6);
        assertEquals(1F, drawn.r());
        assertTrue(ClientEvents.ENTITY_RENDERERS.containsKey(ExplorationMod.MINION.get()));
        var buffers = new ClientEvents.Buffers();
        for (String block : new String[] {"think_tank", "bound_chest"}) {
            // The name lengths, 10 and 11, shift each block to its own position.
            BlockPos at = pos.m_7918_(block.length(), 0, 0);
            host.level.m_46597_(at, ExplorationMod.block(block).m_49966_());
            buffers = new ClientEvents.Buffers();
            // The bound chest is drawn with accessTicks at 30; the overlay check after the loop
            // reads that render's buffers.
            if (client.m_7702_(at) instanceof BoundEntity chest) chest.accessTicks = 30;
            int models = mc.m_91289_().m_110937_().rendered.size();
            mc.m_167982_().m_112265_(client.m_7702_(at)).m_6922_(client.m_7702_(at), 0, new PoseStack(), buffers, 0, 0);
            // Either requested buffers or a rendered model counts, since each block may draw by
            // either route.
            assertTrue(!buffers.buffers.isEmpty() || mc.m_91289_().m_110937_().rendered.size() > models, block);
        }
        // buffers is replaced on each pass, so by now it holds only the bound chest's render.
        assertTrue(buffers.buffers.keySet().stream().anyMatch(t -> t.texture().equals(ExplorationMod.id("textures/blocks/boundchestoverlay1.png"))));
        assertTrue(buffers.buffers.keySet().stream().anyMatch(t -> t.texture().equals(net.minecraft.client.renderer.Sheets.f_110740_)));

        var rod = mc.m_91097_().m_118506_(ExplorationMod.id("textures/models/rodtransmutation.png"));
        int uploads = TextureUtil.UPLOADS.size();
        host.tick(120);
        var frames = TextureUtil.UPLOADS.subList(uploads, TextureUtil.UPLOADS.size()).stream().filter(u -> u.texture() == rod.m_117963_()).map(TextureUtil.Upload::image).toList();
        // 120 ticks give 30 uploads for the rod, one per 4 ticks on average, and all 30 images
        // differ, so no frame repeats in that window.
        assertEquals(30, frames.size());
        assertEquals(30, Set.copyOf(frames).size());
        var models = mc.m_91289_().m_110937_().rendered;
        int before = models.size();
        mc.m_91291_().m_269128_(new ItemStack(ExplorationMod.item("think_tank")), ItemDisplayContext.GUI, 0, 0, new PoseStack(), new ClientEvents.Buffers(), client, 0);
        assertEquals(List.of("block/brain", "block/brain", "block/brain", "block/think_tank_brine", "block/think_tank"),
                models.subList(before, models.size()).stream().map(r -> ((ModelManager.Baked) r.model()).id().m_135815_()).toList());
        assertTrue(ExplorationMod.WITHDRAWAL.get().getEffectRendererInternal() instanceof LegacyEffectIcon);
        BlockPos jar = new BlockPos(100, 1, 100);
        host.level.m_46597_(jar, ExplorationMod.block("trash_jar").m_49966_());
        host.clientPlayer("Ann", jar.m_7918_(2, 0, 0));
        int bolts = ClientFocusEffects.BOLTS.size();
        host.tick(1);
        // With a client player 2 blocks from the trash jar, a single tick adds 6 bolts.
        assertEquals(bolts + 6, ClientFocusEffects.BOLTS.size());

        ItemStack seal = new ItemStack(ExplorationMod.item("chest_seal_red"));
        var colour = ClientEvents.ITEM_COLORS.get(seal.m_41720_());
        // Tint layer 1 gives the dye colour. Once the seal is named, layer 1 gives that colour
        // with its low 24 bits inverted, while layer 0 stays unchanged.
        assertEquals(DyeColor.RED.m_41071_(), colour.m_92671_(seal, 1));
        seal.m_41714_(Component.m_237113_("vault"));
        assertEquals(DyeColor.RED.m_41071_() ^ 0xFFFFFF, colour.m_92671_(seal, 1));
        assertEquals(DyeColor.RED.m_41071_(), colour.m_92671_(seal, 0));

        host.level.m_46597_(pos.m_7495_(), Blocks.f_50078_.m_49966_());
        host.level.m_46597_(pos, ExplorationMod.block("think_tank").m_49966_());
        var tank = (MachineEntity) host.level.m_7702_(pos);
        tank.items.insertItem(0, new ItemStack(Items.f_42517_, 3), false);
        var cy = host.player("Cy", pos.m_7494_());
        var local = host.clientPlayer("Cy", pos.m_7494_());
        host.useOn(cy, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // 141 ticks with 3 items loaded. The last blit's height is progress * 28 / 200 with
        // integer division, e.g. progress 140 gives 3920 / 200 = 19.
        host.tick(141);
        var gui = new GuiGraphics();
        MenuScreens.m_96199_(ExplorationMod.THINK_MENU.get()).m_96214_((ThinkTankMenu) local.f_36096_, local.m_150109_(), Component.m_237113_("")).m_88315_(gui, 0, 0, 0);
        assertEquals(tank.progress * 28 / 200, ((GuiGraphics.Blit) gui.drawn.get(gui.drawn.size() - 1)).height());
        assertTrue(tank.progress > 100);
    }
}
