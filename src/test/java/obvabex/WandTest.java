/*
 * Checks the exploration wand rods, caps and boots. It tests the transmuteAmounts arithmetic on
 * its own, then real casting wands that are carried, held or used by a player standing on a stone
 * floor. Every test gets a fresh host from MachinesTest.floor.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;
import tc4revival.content.*;
import thaumcraft.api.equipment.BootsBehaviorProviders;
import thaumcraft.api.wands.WandRod;

class WandTest {
    final Host host = MachinesTest.floor(Host.start());
    final ServerPlayer player = host.player("Wil", new BlockPos(0, 1, 0));
    final CastingWandItem wands = (CastingWandItem) TCItems.CASTING_WAND.get();
    final Aspect aer = TCAspects.catalog().require("aer");

    @Test
    void transmuteAmountsCutsSharesAndGivesBackOverflow() {
        // Worked cases with cap 1000: cutting 950 to 900 gives 4 to each of three 100s, while
        // cutting 905 to 900 gives nothing to one 100. Two values of 950 and 960 stay as they are.
        // With cap 100, 250, 89 and 0 become 91, 100 and 21.
        assertArrayEquals(new int[] {900, 104, 104, 104}, WandBehaviors.transmuteAmounts(new int[] {950, 100, 100, 100}, 1000));
        assertArrayEquals(new int[] {900, 100}, WandBehaviors.transmuteAmounts(new int[] {905, 100}, 1000));
        assertArrayEquals(new int[] {950, 960}, WandBehaviors.transmuteAmounts(new int[] {950, 960}, 1000));
        assertArrayEquals(new int[] {91, 100, 21}, WandBehaviors.transmuteAmounts(new int[] {250, 89, 0}, 100));
    }

    @Test
    void rodsAndCapsWorkWhileCarriedOrUsed() {
        ItemStack transmutative = wands.make("obvabex:transmutative", "thaumcraft:iron", 1000);
        transmutative.m_41784_().m_128405_("aer", 950);
        // Slot 1 is not the selected hotbar slot, so aer falling from 950 to 900 after one tick
        // shows the rod acts while only carried.
        player.m_150109_().m_6836_(1, transmutative);
        host.tick(1);
        assertEquals(900, wands.vis(transmutative, aer));

        ItemStack staff = wands.make("obvabex:necromancer_staff", "thaumcraft:iron", 1000);
        player.m_21008_(InteractionHand.MAIN_HAND, staff);
        var zombie = host.spawn(EntityType.f_20501_, new BlockPos(2, 1, 0));
        zombie.m_6469_(host.level.m_269111_().m_269333_(player), 1);
        assertTrue(zombie.m_21023_(MobEffects.f_19615_));
        host.level.m_7967_(new AspectOrbEntity(host.level, 0.5, 1.5, 0.5, aer, 1));
        host.tick(3);
        // An aer orb worth 1, spawned beside the player, leaves the held staff at 400 aer after 3
        // ticks.
        assertEquals(400, wands.vis(staff, aer));

        BlockPos node = new BlockPos(3, 1, 3);
        host.level.m_46597_(node, TC4Revival.AURA_NODE.get().m_49966_());
        ((AuraNodeBlockEntity) host.level.m_7702_(node)).aspects().add(aer, 20);
        ItemStack mechanist = wands.make("thaumcraft:wood", "obvabex:mechanist", 1000);
        player.m_21008_(InteractionHand.MAIN_HAND, mechanist);
        host.useOn(player, InteractionHand.MAIN_HAND, node, Direction.UP);
        host.tick(20);
        // Using the mechanist-capped wand on a node holding 20 aer gives at least 300 aer within
        // 20 ticks. The sojourner cap reaches exactly 100 from being held alone.
        assertTrue(wands.vis(mechanist, aer) >= 300);
        ItemStack sojourner = wands.make("thaumcraft:wood", "obvabex:sojourner", 1000);
        player.m_21008_(InteractionHand.MAIN_HAND, sojourner);
        host.tick(20);
        assertEquals(100, wands.vis(sojourner, aer));

        ItemStack bread = wands.make("obvabex:bread", "thaumcraft:iron", 1000);
        for (int i = 0; i < 10000; i++) WandRod.update(bread, player);
        assertTrue(player.messages.get(0).getString().contains("obvabex.bread"));
        ItemStack boots = new ItemStack(ExplorationMod.item("boots_comet"));
        player.f_20902_ = 1;
        player.m_6853_(false);
        // With f_20902_ at 1 and m_6853_(false), the comet boots turn a base speed of 0.02 into
        // exactly 0.05.
        assertEquals(0.05F, BootsBehaviorProviders.movementSpeed(player, boots, 0.02F));
    }
}
