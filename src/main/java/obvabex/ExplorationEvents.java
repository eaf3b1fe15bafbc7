/*
 * Forge game-event handlers for the exploration gear. They apply weapon and helmet enchantments,
 * make the binding effect block every teleport kind and hold creepers back, let the taint charms
 * cancel taint damage and turn tainted mobs away, and add jump boosts from the boots. A per-tick
 * taint routine runs for each player on the server. The ExplorationMod constructor registers one
 * instance on the Forge bus, and each handler reacts only to its own event. The taint routine
 * keeps its state between ticks in the player's persistent data under txTainted, txGrace and
 * txTaintFood.
 */
package obvabex;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.CastingWandItem;
import tc4revival.content.TCBiomes;
import tc4revival.content.TCSounds;
import tc4revival.content.TaintedMob;

import top.theillusivec4.curios.api.CuriosApi;

public class ExplorationEvents {
    /**
     * Checks inventory slots 0 through 9 and returns true on the first match. The charm checks,
     * the taint state and the tainted-item consumption all use this same ten-slot range.
     */
    public static boolean hotbar(Player p, Item item) {
        for (int i = 0; i < 10; i++)
            if (p.m_150109_().m_8020_(i).m_150930_(item)) return true;
        return false;
    }

    @SubscribeEvent
    public void tick(LivingEvent.LivingTickEvent e) {
        var m = e.getEntity();
        // Server only. The night vision refresh runs once every 20 ticks of the entity's own tick
        // counter. A 240-tick effect is renewed whenever fewer than 220 ticks remain, so for
        // example 240 falls to 220 (kept) and then to 200 (renewed). It therefore never drops
        // below about 200 ticks while the helmet is worn.
        if (m.m_9236_().f_46443_) return;
        if (m.f_19797_ % 20 == 0) {
            var hat = m.m_6844_(EquipmentSlot.HEAD);
            if (!hat.m_41619_() && hat.m_41793_() && EnchantmentHelper.m_44843_(ExplorationMod.NIGHT_VISION.get(), hat) > 0) {
                var effect = m.m_21124_(MobEffects.f_19611_);
                if (effect == null || effect.m_19557_() < 220) m.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 240, 1, false, false));
            }
        }
        // Bound creepers have their swell direction forced to -1 on every tick, which keeps them
        // from building toward an explosion while the effect lasts.
        if (m instanceof Creeper c && c.m_21023_(ExplorationMod.BOUND_EFFECT.get())) c.m_32283_(-1);
    }

    @SubscribeEvent
    public void playerTick(TickEvent.PlayerTickEvent e) {
        // Only the END phase is handled, so each player is processed once per tick rather than
        // twice.
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        // On the client only the boots' step height is restored. Wand capacity ticking and the
        // taint logic run on the server.
        if (p.m_9236_().f_46443_) {
            ExplorationBoots.restoreStep(p);
            return;
        }
        WandBehaviors.tickCap(p);
        taint(p);
    }

    @SubscribeEvent
    public void attack(LivingHurtEvent e) {
        LivingEntity target = e.getEntity();
        if (target.m_9236_().f_46443_) return;
        // Weapon effects need a living causing entity. Its main-hand item supplies the binding and
        // disarm levels.
        if (e.getSource().m_7639_() instanceof LivingEntity source) {
            ItemStack held = source.m_21205_();
            int bind = EnchantmentHelper.m_44843_(ExplorationMod.BINDING.get(), held);
            // Any binding level gives a 50-tick vanilla effect at amplifier 1. Level 2 or more
            // also applies the binding effect, but only to endermen, creepers and players, which
            // are the cases the teleport and creeper handlers act on.
            if (bind > 0) target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 1));
            if (bind > 1 && (target instanceof EnderMan || target instanceof Creeper || target instanceof Player))
                target.m_7292_(new MobEffectInstance(ExplorationMod.BOUND_EFFECT.get(), 50, 1));
            // Disarm is capped at 3, so the roll is one in 10 - 2 * level: level 1 gives 1 in 8,
            // level 2 gives 1 in 6, and level 3 or higher gives 1 in 4. Players and empty hands
            // are never disarmed.
            int disarm = Math.min(3, EnchantmentHelper.m_44843_(ExplorationMod.DISARM.get(), held));
            if (disarm > 0 && !(target instanceof Player) && !target.m_21205_().m_41619_() && target.m_217043_().m_188503_(10 - 2 * disarm) == 0) {
                // The stack is copied before the main hand is emptied, and the copy is then
                // dropped at the target's position.
                ItemStack drop = target.m_21205_().m_41777_();
                target.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                target.m_19983_(drop);
            }
            // A casting wand whose rod tag is the necromancer staff adds a 100-tick vanilla effect
            // to every hit.
            if (held.m_41720_() instanceof CastingWandItem wand
                    && wand.rod(held).tag.equals("obvabex:necromancer_staff"))
                target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100));
        }
        if (target instanceof Player p) {
            // With the anti-taint charm on the hotbar, results 0 to 2 of a 0 to 3 roll (3 in 4)
            // cancel damage from a tainted mob or with the taint, tentacle or swarm message id.
            // The early return keeps the ring below from firing on a cancelled hit.
            if (hotbar(p, ExplorationMod.item("charm_no_taint")) && p.m_217043_().m_188503_(4) < 3) {
                var type = e.getSource().m_19385_();
                if (e.getSource().m_7639_() instanceof TaintedMob || type.equals("taint") || type.equals("tentacle") || type.equals("swarm")) {
                    e.setCanceled(true);
                    return;
                }
            }
            // The tentacle ring summons a minion on a free nearby spot when its wearer is hit on the ground
            if (p.m_20096_() && CuriosApi.getCuriosInventory(p).map(inv -> inv.findFirstCurio(ExplorationMod.item("tentacle_ring")).isPresent()).orElse(false)) {
                // Candidates are the 5x5 area level with the player's feet: an air block with a
                // face below that is sturdy upward. m_7949_ stores an immutable copy, which is
                // needed because the iterated position object is reused.
                var spots = new ArrayList<BlockPos>();
                var level = p.m_9236_();
                for (var pos : BlockPos.m_121940_(p.m_20183_().m_7918_(-2, 0, -2), p.m_20183_().m_7918_(2, 0, 2)))
                    if (level.m_46859_(pos) && level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP))
                        spots.add(pos.m_7949_());
                if (!spots.isEmpty()) {
                    // One spot is picked uniformly at random, so nothing spawns when no spot
                    // qualifies. The minion is centred on the block and its sound plays at half
                    // volume.
                    var pos = spots.get(p.m_217043_().m_188503_(spots.size()));
                    var spawn = ExplorationMod.MINION.get().m_20615_(level);
                    if (spawn != null) {
                        spawn.m_7678_(pos.m_123341_() + .5, pos.m_123342_(), pos.m_123343_() + .5, 0f, 0f);
                        level.m_7967_(spawn);
                        spawn.m_5496_(TCSounds.TENTACLE.get(), .5f, 1f);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void drops(LivingDropsEvent e) {
        // Deaths from the souls damage type drop no items. The experience handler below zeroes
        // experience for the same cause.
        if (e.getSource().m_276093_(ExplorationDamage.SOULS)) e.setCanceled(true);
    }

    @SubscribeEvent
    public void experience(LivingExperienceDropEvent e) {
        // Experience is keyed on the entity's last damage source, which is null-checked before its
        // type is tested.
        if (e.getEntity().m_21225_() != null && e.getEntity().m_21225_().m_276093_(ExplorationDamage.SOULS))
            e.setDroppedExperience(0);
    }

    /**
     * Binding cancels all three teleport kinds handled here: ender entity teleports, ender pearls
     * and chorus fruit.
     */
    @SubscribeEvent
    public void teleport(EntityTeleportEvent.EnderEntity e) {
        if (e.getEntityLiving().m_21023_(ExplorationMod.BOUND_EFFECT.get())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void pearl(EntityTeleportEvent.EnderPearl e) {
        if (e.getPlayer().m_21023_(ExplorationMod.BOUND_EFFECT.get())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void chorus(EntityTeleportEvent.ChorusFruit e) {
        if (e.getEntityLiving().m_21023_(ExplorationMod.BOUND_EFFECT.get())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void target(LivingChangeTargetEvent e) {
        // A tainted mob cannot switch its target to a player carrying the taint charm on the
        // hotbar. The new target is replaced with null instead.
        if (e.getEntity() instanceof TaintedMob && e.getNewTarget() instanceof Player p
                && hotbar(p, ExplorationMod.item("charm_taint"))) e.setNewTarget(null);
    }

    @SubscribeEvent
    public void jump(LivingEvent.LivingJumpEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        // Every pair of these boots boosts jumps. Meteor boots while sneaking launch along the
        // look vector; any other case only adds 0.275 upward.
        if (p.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof ExplorationBoots b) {
            if (b.meteor && p.m_6144_()) {
                Vec3 look = p.m_20154_();
                // cap is the larger of look y and |x + z|. lift is 1 without the ascent
                // enchantment, and otherwise 1 + (lvl + 2) / 4. For example, at level 2 lift is 2,
                // and looking along (1, 0, 0) adds 8 on x and 1 / 1.5 * 2 ≈ 1.33 upward.
                double cap = Math.max(look.f_82480_, Math.abs(look.f_82479_ + look.f_82481_));
                // The ascent enchantment is looked up by id at jump time. If it is not registered
                // the level stays 0 and lift stays 1.
                var ascent = ForgeRegistries.ENCHANTMENTS.getValue(
                        ResourceLocation.parse("thaumic_tinkerer:ascent_boost"));
                int lvl = ascent == null ? 0 : EnchantmentHelper.m_44836_(ascent, p);
                double lift = lvl == 0 ? 1D : 1D + (lvl + 2) / 4D;
                p.m_20256_(p.m_20184_().m_82520_(look.f_82479_ * 4D * lift, cap / 1.5D * lift, look.f_82481_ * 4D * lift));
            }
            else p.m_20256_(p.m_20184_().m_82520_(0D, .275F, 0D));
        }
    }

    /**
     * The first part is a state machine on the txTainted flag. Losing the charm after being
     * tainted costs 999 withdrawal damage unless the instabuild ability is set. Gaining it plays a
     * zap. With neither the charm nor the flag, only the grace counter is cleared.
     */
    private void taint(Player p) {
        boolean taint = hotbar(p, ExplorationMod.item("charm_taint"));
        var tag = p.getPersistentData();
        boolean was = tag.m_128471_("txTainted");
        if (taint || was) {
            if (was && !taint && !p.m_150110_().f_35937_) p.m_6469_(ExplorationDamage.source(p.m_9236_(), ExplorationDamage.WITHDRAWAL), 999F);
            if (!was && taint) p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), TCSounds.ZAP.get(), SoundSource.PLAYERS, 1F, 1F);
            // The flag is written only when it changes.
            if (was != taint) tag.m_128379_("txTainted", taint);
        } else {
            if (tag.m_128451_("txGrace") != 0) tag.m_128405_("txGrace", 0);
            return;
        }
        // Past this point the charm is on the hotbar. The flux taint effect is removed on every
        // tick if its id is registered.
        if (!taint) {
            tag.m_128405_("txGrace", 0);
            return;
        }
        var flux = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.parse("thaumcraft:flux_taint"));
        if (flux != null) p.m_21195_(flux);
        // On tainted ground grace resets and withdrawal is removed. While food is below 4,
        // txTaintFood counts up and adds one food point when it passes 80, which is every 81
        // ticks. The counter is kept but not advanced while food is 4 or more.
        if (TCBiomes.isTainted(p.m_9236_(), p.m_20183_())) {
            tag.m_128405_("txGrace", 0);
            p.m_21195_(ExplorationMod.WITHDRAWAL.get());
            int tick = tag.m_128451_("txTaintFood");
            if (p.m_36324_().m_38702_() < 4 && ++tick > 80) {
                p.m_36324_().m_38707_(1, 0F);
                tick = 0;
            }
            tag.m_128405_("txTaintFood", tick);
        } else {
            // Outside tainted land, a tainted item from the hotbar is consumed to hold off withdrawal
            int grace = tag.m_128451_("txGrace") + 1;
            // Grace counts ticks spent off tainted ground. Past 100, and only while withdrawal is
            // absent, the first tendril or goo in slots 0 to 9 loses one item and grace returns to
            // 0. Without one, 100 ticks of withdrawal at amplifier 1 follow, and grace keeps
            // rising until that wears off.
            if (grace > 100 && !p.m_21023_(ExplorationMod.WITHDRAWAL.get())) {
                for (int i = 0; i < 10; i++) {
                    ItemStack s = p.m_150109_().m_8020_(i);
                    if (s.m_150930_(ExplorationMod.core("tainted_tendril")) || s.m_150930_(ExplorationMod.core("tainted_goo"))) {
                        s.m_41774_(1);
                        grace = 0;
                        break;
                    }
                }
                if (grace > 100) p.m_7292_(new MobEffectInstance(ExplorationMod.WITHDRAWAL.get(), 100, 1));
            }
            tag.m_128405_("txGrace", grace);
        }
    }
}
