/*
 * Tests worn gear and effects on the floor from MachinesTest.floor. The boots test checks the
 * meteor push, sneak leap and later radius-2 explosion, then comet boots' run counter, the block
 * change at (2, 0, 0), a 0.695 jump, and a client step height of 1 that is restored while
 * sneaking. The enchantment test checks disarming, binding and night vision. The charm test checks
 * partial taint resistance, the ring's minion, withdrawal and its cure, and the talisman.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;
import tc4revival.content.*;
import top.theillusivec4.curios.api.CuriosApi;

class GearTest {
    /**
     * Fields are built per test instance, so each test gets its own Host and player.
     */
    final Host host = MachinesTest.floor(Host.start());
    final ServerPlayer player = host.player("Gil", new BlockPos(0, 1, 0));

    ItemStack give(String item, EquipmentSlot slot) {
        ItemStack stack = new ItemStack(ExplorationMod.item(item));
        player.m_8061_(slot, stack);
        return stack;
    }

    @Test
    void bootsPushLeapSmashAndFreeze() {
        give("boots_meteor", EquipmentSlot.FEET);
        player.f_20902_ = 1;
        player.f_19789_ = 4;
        host.tick(1);
        // One tick with meteor boots and f_20902_ at 1 must zero f_19789_ and push the motion's
        // f_82481_ above 0.05.
        assertEquals(0, player.f_19789_);
        assertTrue(player.m_20184_().f_82481_ > 0.05);
        player.f_20902_ = 0;
        player.m_7678_(0.5, 1, 0.5, 0, -90);
        player.m_20260_(true);
        // Facing straight down and sneaking, a jump must give f_82480_ above 0.4. Sixty ticks
        // later the first recorded explosion must have radius 2.
        host.jump(player);
        assertTrue(player.m_20184_().f_82480_ > 0.4);
        host.tick(60);
        assertEquals(2F, host.level.explosions.get(0).radius);

        give("boots_comet", EquipmentSlot.FEET);
        player.m_20260_(false);
        player.f_20902_ = 1;
        host.level.m_46597_(new BlockPos(2, 0, 0), Blocks.f_49990_.m_49966_());
        host.tick(20);
        // Twenty ticks with forward input must push the boots' runTicks above 10 and turn the
        // block at (2, 0, 0) into the asserted block.
        assertTrue(player.m_6844_(EquipmentSlot.FEET).m_41783_().m_128451_("runTicks") > 10);
        assertSame(Blocks.f_50449_, host.level.m_8055_(new BlockPos(2, 0, 0)).m_60734_());
        host.jump(player);
        assertEquals(0.695, player.m_20184_().f_82480_, 1e-6);
        var local = host.clientPlayer("Lu", new BlockPos(-3, 1, -3));
        local.m_8061_(EquipmentSlot.FEET, new ItemStack(ExplorationMod.item("boots_comet")));
        local.f_20902_ = 1;
        // Step height is read before any tick. One tick with comet boots raises it to 1, and
        // sneaking brings back the earlier value.
        float step = local.m_274421_();
        host.tick(1);
        assertEquals(1F, local.m_274421_());
        local.m_20260_(true);
        host.tick(1);
        assertEquals(step, local.m_274421_());
    }

    @Test
    void enchantmentsBindDisarmAndGiveNightVision() {
        // Night vision goes on an item in the head slot, and both weapon enchantments at their top
        // levels go on the held item.
        give("boots_comet", EquipmentSlot.HEAD).m_41663_(ExplorationMod.NIGHT_VISION.get(), 1);
        ItemStack sword = give("taint_berry", EquipmentSlot.MAINHAND);
        sword.m_41663_(ExplorationMod.BINDING.get(), 2);
        sword.m_41663_(ExplorationMod.DISARM.get(), 3);
        Creeper creeper = host.spawn(EntityType.f_20558_, new BlockPos(3, 1, 0));
        creeper.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42517_));
        // Hits of 0.1 repeat until the creeper's hand is empty or 100 tries pass. f_19802_ is
        // reset each time so no hit is skipped.
        for (int i = 0; i < 100 && !creeper.m_21205_().m_41619_(); i++, creeper.f_19802_ = 0) creeper.m_6469_(host.level.m_269111_().m_269333_(player), 0.1F);
        assertTrue(creeper.m_21205_().m_41619_());
        assertTrue(host.level.entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(Items.f_42517_)));
        assertTrue(creeper.m_21023_(MobEffects.f_19597_));
        host.tick(20);
        // After 20 ticks the bound creeper's m_32310_ must read -1, and the attacker must have the
        // f_19611_ effect.
        assertEquals(-1, creeper.m_32310_());
        assertTrue(player.m_21023_(MobEffects.f_19611_));
        var enderman = host.spawn(EntityType.f_20566_, new BlockPos(-3, 1, 0));
        enderman.m_6469_(host.level.m_269111_().m_269333_(player), 0.1F);
        // An enderman hit with binding must fail m_32543_.
        assertFalse(enderman.m_32543_(5, 1, 5));
        ServerPlayer bound = host.player("Bo", new BlockPos(-2, 1, -4));
        bound.m_6469_(host.level.m_269111_().m_269333_(player), 0.1F);
        // Only the player hit with binding must stay put. The other player must move after using
        // each of the two items.
        for (ServerPlayer p : new ServerPlayer[]{bound, player}) {
            var at = p.m_20182_();
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42730_));
            host.use(p, InteractionHand.MAIN_HAND);
            assertEquals(p == player, p.m_20238_(at) > 0);
            p.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, 0, 45);
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42584_));
            host.use(p, InteractionHand.MAIN_HAND);
            host.tick(5);
            assertEquals(p == player, p.m_20238_(at) > 1);
        }
    }

    @Test
    void charmsRingTalismanAndBerry() {
        player.m_150109_().m_6836_(3, new ItemStack(ExplorationMod.item("charm_no_taint")));
        SmallTaintacleEntity taintacle = host.spawn(ExplorationMod.MINION.get(), new BlockPos(3, 1, 3));
        int hurt = 0;
        // Forty hits of 0.1 from a taintacle with f_19802_ reset; with the charm, between 1 and 24
        // must land.
        for (int i = 0; i < 40; i++, player.f_19802_ = 0) if (player.m_6469_(host.level.m_269111_().m_269333_(taintacle), 0.1F)) hurt++;
        assertTrue(hurt > 0 && hurt < 25, "hits through: " + hurt);

        CuriosApi.getCuriosInventory(player).resolve().get().setEquippedCurio("ring", 0, new ItemStack(ExplorationMod.item("tentacle_ring")));
        long minions = host.level.entities().stream().filter(e -> e instanceof TaintacleMinion).count();
        player.f_19802_ = 0;
        // With the tentacle ring worn, one point of damage must spawn exactly one more minion. The
        // last minion listed is taken as the new one.
        player.m_6469_(host.level.m_269111_().m_268989_(), 1);
        assertEquals(minions + 1, host.level.entities().stream().filter(e -> e instanceof TaintacleMinion).count());
        var minion = (TaintacleMinion) host.level.entities().stream().filter(e -> e instanceof TaintacleMinion).reduce((a, b) -> b).get();
        var zombie = host.spawn(EntityType.f_20501_, minion.m_20183_().m_7918_(1, 0, 0));
        float health = player.m_21223_();
        host.tick(40);
        assertSame(zombie, minion.m_5448_());
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        // After 40 ticks the minion targets the adjacent zombie and has hurt it, and the player's
        // health is unchanged.
        assertEquals(health, player.m_21223_());

        player.m_150109_().m_6836_(3, new ItemStack(ExplorationMod.item("charm_taint")));
        host.tick(102);
        assertTrue(player.m_21023_(ExplorationMod.WITHDRAWAL.get()));
        var withdrawal = ExplorationMod.WITHDRAWAL.get();
        // Withdrawal's tick check is true at duration 40 with amplifier 0 but false at 30, true at
        // 30 with amplifier 1, and true at 7 with 4.
        assertTrue(withdrawal.m_6584_(40, 0) && !withdrawal.m_6584_(30, 0) && withdrawal.m_6584_(30, 1) && withdrawal.m_6584_(7, 4));
        WorldBiomeChanges.changeColumns(host.level, java.util.List.of(player.m_20183_()), TCBiomes.TAINTED_LAND);
        player.m_36324_().m_38705_(2);
        host.tick(82);
        assertFalse(player.m_21023_(ExplorationMod.WITHDRAWAL.get()));
        // Standing in tainted land for 82 ticks with food at 2 removes withdrawal and leaves food
        // at 3.
        assertEquals(3, player.m_36324_().m_38702_());
        var sick = host.spawn(EntityType.f_20501_, player.m_20183_());
        sick.m_7292_(new MobEffectInstance(withdrawal, 100, 4));
        sick.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 100));
        host.tick(1);
        assertFalse(sick.m_21023_(withdrawal));
        // One tick removes a zombie's amplifier-4 withdrawal, while its other effect drops from
        // 100 to 99 as normal.
        assertEquals(99, sick.m_21124_(MobEffects.f_19611_).m_19557_());
        player.m_150109_().m_6836_(3, new ItemStack(ExplorationMod.item("talisman_food")));
        player.m_150109_().m_6836_(4, new ItemStack(ExplorationMod.item("taint_berry"), 2));
        host.tick(1);
        // Talisman plus berries in slots 3 and 4 kill this player within one tick.
        assertFalse(player.m_6084_());

        var fed = host.player("Fay", new BlockPos(4, 1, 4));
        fed.m_36324_().m_38705_(10);
        fed.m_150109_().m_6836_(5, new ItemStack(ExplorationMod.item("talisman_food")));
        fed.m_150109_().m_6836_(6, new ItemStack(ExplorationMod.item("taint_berry"), 2));
        host.tick(1);
        // Food 10 rises to 12 in one tick as the talisman eats one berry; eating the other by hand
        // after removing the talisman gives 14.
        assertEquals(12, fed.m_36324_().m_38702_());
        fed.m_21008_(InteractionHand.MAIN_HAND, fed.m_150109_().m_8020_(6));
        fed.m_150109_().m_6836_(5, ItemStack.f_41583_);
        host.use(fed, InteractionHand.MAIN_HAND);
        assertEquals(14, fed.m_36324_().m_38702_());
    }
}
