/*
 * Drives each ExplorationMod machine block inside a running host and checks its effects tick by
 * tick. Every test gets a fresh host with a stone floor at y=0 and a player standing at (0,1,5).
 * The place helper sets a block and returns its block entity. Each test then ticks, uses, powers
 * or breaks the block and reads the entity's public fields. Several tests call saveAndReload to
 * show that state survives a save.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;
import standin.Host;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;
import tc4revival.content.*;
import tc4revival.network.FocusEffectPacket;
import tc4revival.research.*;
import vazkii.botania.api.block.PetalApothecary;

class MachinesTest {
    /**
     * JUnit makes a new instance for every test method, so each test builds its own host and
     * player.
     */
    final Host host = Host.start();
    final ServerPlayer player = floor(host).player("Mo", new BlockPos(0, 1, 5));
    /**
     * A separate BlockItem for Blocks.f_50069_, not the registered item; replicator output is
     * checked with assertSame, so only this Item instance passes.
     */
    static final Item STONE = new BlockItem(Blocks.f_50069_, new Item.Properties());
    final Aspect ignis = TCAspects.catalog().require("ignis");

    static Host floor(Host host) {
        // Sets every position from (-6,0,-6) to (6,0,6) to Blocks.f_50069_, so blocks placed at
        // y=1 and above sit on it.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-6, 0, -6), new BlockPos(6, 0, 6))) host.level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        return host;
    }

    <T> T place(BlockPos pos, Block block) {
        host.level.m_46597_(pos, block.m_49966_());
        return (T) host.level.m_7702_(pos);
    }

    @Test
    void thinkTankReadsBooksOnAShelfWithRoom() {
        BlockPos pos = new BlockPos(0, 2, 0);
        place(pos.m_7495_(), Blocks.f_50078_);
        MachineEntity tank = place(pos, ExplorationMod.block("think_tank"));
        IItemHandler hopper = tank.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
        // The first insert hands back a count of 1, so the top face refuses Items.f_42446_; all
        // three Items.f_42517_ go in.
        assertEquals(1, hopper.insertItem(0, new ItemStack(Items.f_42446_), false).m_41613_());
        assertTrue(hopper.insertItem(0, new ItemStack(Items.f_42517_, 3), false).m_41619_());
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        ThinkTankMenu menu = assertInstanceOf(ThinkTankMenu.class, player.f_36096_);
        host.tick(100);
        assertTrue(tank.progress - menu.progress <= 1);
        assertTrue(tank.progress > 90);
        host.tick(120);
        // By 220 ticks one of the three inserted items has been used up; the north face then
        // yields either nothing or a knowledge_fragment core.
        assertEquals(2, tank.items.getStackInSlot(0).m_41613_());
        ItemStack made = tank.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH).orElse(null).extractItem(0, 64, false);
        assertTrue(made.m_41619_() || made.m_41720_() == ExplorationMod.core("knowledge_fragment"));

        // A block placed on the +x side brings progress back to 0 within 300 ticks, while slot 0
        // keeps its 2 items across a reload.
        place(pos.m_7918_(1, 0, 0), Blocks.f_50069_);
        host.tick(300);
        assertEquals(0, tank.progress);
        host.saveAndReload();
        assertEquals(2, ((MachineEntity) host.level.m_7702_(pos)).items.getStackInSlot(0).m_41613_());
    }

    @Test
    void everfullUrnFillsBucketsApothecariesCruciblesAndDousesPlayers() {
        BlockPos urn = new BlockPos(0, 1, 0);
        place(urn, ExplorationMod.block("everfull_urn"));
        for (int i = 0; i < 2; i++) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_));
            host.useOn(player, InteractionHand.MAIN_HAND, urn, Direction.UP);
            assertSame(Items.f_42447_, player.m_21205_().m_41720_());
        }
        PetalApothecary apothecary = place(new BlockPos(-2, 1, 0), TC4Revival.APOTHECARY.get());
        IFluidHandler crucible = place(new BlockPos(2, 1, 0), TC4Revival.CRUCIBLE.get());
        // At 50 ticks the apothecary already holds WATER while the crucible is still at 0; the
        // crucible reaches 1000 only by 250 ticks.
        host.tick(50);
        assertEquals(PetalApothecary.State.WATER, apothecary.getFluid());
        assertEquals(0, crucible.getFluidInTank(0).getAmount());
        host.tick(200);
        assertEquals(1000, crucible.getFluidInTank(0).getAmount());

        // The player is moved beside the urn and given m_20254_(10); after 60 ticks m_6060_ is
        // false and m_46859_ holds where f_50083_ was placed.
        player.m_6021_(1.5, 1, 2.5);
        player.m_20254_(10);
        place(new BlockPos(2, 1, 2), Blocks.f_50083_);
        host.tick(60);
        assertFalse(player.m_6060_());
        assertTrue(host.level.m_46859_(new BlockPos(2, 1, 2)));
    }

    @Test
    void everburnUrnTurnsIgnisVisIntoLava() {
        VisSourceBlockEntity source = place(new BlockPos(4, 1, 0), TC4Revival.VIS_SOURCE.get());
        source.vis().add(ignis, 40);
        MachineEntity urn = place(BlockPos.f_121853_, ExplorationMod.block("everburn_urn"));
        host.tick(400);
        assertEquals(16, urn.vis);
        IFluidHandler lava = urn.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).orElse(null);
        assertEquals(4000, lava.getFluidInTank(0).getAmount());
        // Worked numbers: draining 300 from 4000 lava leaves 3700 and also drops urn.vis from 16
        // to 14.
        assertEquals(300, lava.drain(300, IFluidHandler.FluidAction.EXECUTE).getAmount());
        assertEquals(14, urn.vis);
        assertEquals(3700, lava.getFluidInTank(0).getAmount());
    }

    @Test
    void trashJarPullsFromAboveDestroysAndTakesLabels() {
        BlockPos pos = BlockPos.f_121853_;
        MachineEntity trash = place(pos, ExplorationMod.block("trash_jar"));
        JarBlockEntity above = place(pos.m_7494_(), TC4Revival.JAR_NORMAL.get());
        above.insert(ignis, 2, false);
        // With 2 ignis in the jar above, 5 ticks move exactly one unit into the trash jar.
        host.tick(5);
        assertEquals(1, trash.amount());
        assertEquals(1, above.contents().amount(ignis));
        // Labelling the east face with aqua stops ignis being pulled, and the unit already held is
        // gone within 30 ticks.
        trash.setLabel(TCAspects.catalog().require("aqua"), Direction.EAST);
        host.tick(30);
        assertEquals(1, above.contents().amount(ignis));
        assertEquals(0, trash.amount());
        host.saveAndReload();
        // Breaking the jar after the reload drops a JAR_LABEL item, so the label is saved with the
        // block.
        host.breakBlock(pos);
        assertTrue(host.level.entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(TCItems.JAR_LABEL.get())));
    }

    @Test
    void replicatorCopiesItsTemplateWithEssentiaFromNearbyStorage() {
        BlockPos pos = new BlockPos(0, 1, 0);
        MachineEntity replicator = place(pos, ExplorationMod.block("replicator"));
        ItemStack stone = new ItemStack(STONE, 5);
        assertFalse(MachineEntity.canReplicate(new ItemStack(ExplorationMod.item("think_tank"))));
        assertFalse(MachineEntity.canReplicate(new ItemStack(ExplorationMod.item("floating_candle_red"))));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_41904_));
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // Items.f_41904_ is refused as a template because it is listed in the test config.
        assertTrue(replicator.template.m_41619_(), "listed in test-classes/config/obvabex-common.toml");
        player.m_21008_(InteractionHand.MAIN_HAND, stone);
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // The template takes a single item: template holds 1 while the player's stack stays at 5.
        assertEquals(1, replicator.template.m_41613_());
        assertEquals(5, stone.m_41613_());
        stone.m_41784_().m_128379_("odd", true);
        assertFalse(MachineEntity.canReplicate(stone));

        JarBlockEntity jar = place(new BlockPos(3, 1, 2), TC4Revival.JAR_NORMAL.get());
        jar.insert(TCAspects.catalog().require("terra"), 3, false);
        // Power from the -z side starts crafting at once. After 300 ticks the jar's 3 terra are
        // down to 1 and one STONE sits in slot 1.
        host.power(pos.m_7918_(0, 0, -1), true);
        assertTrue(replicator.crafting);
        host.tick(300);
        assertEquals(1, jar.contents().total());
        assertFalse(replicator.crafting);
        assertSame(STONE, replicator.items.getStackInSlot(1).m_41720_());

        // An empty-hand use gives the player the output. A use while crafting, here with that
        // STONE in hand, stops crafting and clears the template.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        assertTrue(player.m_21205_().m_150930_(STONE));
        replicator.startReplication();
        assertTrue(replicator.crafting);
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        assertFalse(replicator.crafting);
        assertTrue(replicator.template.m_41619_());
    }

    @Test
    void crucibleOfSoulsDrainsMobsWithoutDropsOrExperience() {
        BlockPos pos = new BlockPos(0, 1, 0);
        MachineEntity crucible = place(pos, ExplorationMod.block("crucible_souls"));
        // The zombie holds Items.f_42517_, so the later check that only the player remains also
        // covers dropped items.
        var zombie = host.spawn(EntityType.f_20501_, new BlockPos(2, 1, 0));
        zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42517_));
        host.tick(5);
        assertTrue(host.level.m_8055_(pos).m_61143_(MachineBlock.CrucibleSoulsBlock.ACTIVE));
        host.tick(300);
        assertFalse(zombie.m_6084_());
        assertFalse(host.level.m_8055_(pos).m_61143_(MachineBlock.CrucibleSoulsBlock.ACTIVE));
        assertTrue(host.level.entities().stream().allMatch(e -> e == player));
        // The crucible must have gained essentia or flux, or else m_46859_ must be false for the
        // block above it.
        assertTrue(crucible.amount() + crucible.flux > 0 || !host.level.m_46859_(pos.m_7494_()));
        Aspect held = crucible.aspect();
        if (held != null) {
            // Essentia leaves only through a side: a request from UP returns 0 and one from NORTH
            // returns 1.
            assertEquals(0, crucible.takeEssentia(held, 1, Direction.UP));
            assertEquals(1, crucible.takeEssentia(held, 1, Direction.NORTH));
        }
    }

    @Test
    void soulBrazierKeepsItsOwnersWarpWhilePowered() {
        BlockPos pos = new BlockPos(0, 2, 0);
        BoundEntity jar = place(pos.m_7495_(), ExplorationMod.block("bound_jar"));
        jar.addEssentia(TCAspects.catalog().require("mortuus"), 4, Direction.UP);
        MachineEntity brazier = place(pos, ExplorationMod.block("soul_brazier"));
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        assertEquals("soulbrazier.nopower", player.messages.get(0).getString());
        VisSourceBlockEntity source = place(new BlockPos(4, 1, 0), TC4Revival.VIS_SOURCE.get());
        source.vis().add(ignis, 100);
        host.tick(20);
        assertTrue(brazier.hasBrazierPower());

        var knowledge = KnowledgeSavedData.get(host.server);
        // Sets 7 permanent warp on the first player. KnowledgeSavedData.update returns the second
        // function's result, which the final warp check relies on.
        knowledge.update(player.m_20148_(), n -> 0, k -> { k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, 7); return null; });
        ServerPlayer other = host.player("Oz", new BlockPos(2, 1, 5));
        // Another player's use is refused with soulbrazier.invalidplayer. Only the first player's
        // use activates the brazier and copies their 7 warp into storedWarp.
        host.useOn(other, InteractionHand.MAIN_HAND, pos, Direction.UP);
        assertEquals("soulbrazier.invalidplayer", other.messages.get(0).getString());
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        assertTrue(brazier.active);
        assertEquals(7, brazier.storedWarp);
        // Over 200 active ticks the bound jar's 4 mortuus go down and at least one
        // FocusEffectPacket is sent.
        host.tick(200);
        assertTrue(jar.amount() < 4);
        assertFalse(FocusEffectPacket.SENT.isEmpty());

        host.saveAndReload();
        // Chunk (0,0) stays forced across the reload; breaking the brazier releases it and leaves
        // the player's permanent warp at 7.
        assertTrue(ForgeChunkManager.isForced(host.level, 0, 0));
        host.breakBlock(pos);
        assertEquals(7, (int) KnowledgeSavedData.get(host.server).update(player.m_20148_(), n -> 0, k -> k.warp(PlayerKnowledge.WarpKind.PERMANENT)));
        assertFalse(ForgeChunkManager.isForced(host.level, 0, 0));
    }
}
