/*
 * Registers per-tick behaviours for wand rods keyed by rod id, plus one boot movement provider,
 * with register() as the entry point. amber, transmute and necro each take the wand stack and
 * player and change the stack's vis, either through CastingWandItem or by writing the stack's
 * compound tag directly. transmuteAmounts is the pure rule that transmute applies. tickCap is
 * separate and public: it acts on the wand returned by m_21205_ according to its cap, and
 * register() does not install it. necro and the sojourner cap keep state between calls in the
 * stack tag under txLastVis and txDrainPos.
 */
package obvabex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.AspectOrbEntity;
import tc4revival.content.AuraNodeBlockEntity;
import tc4revival.content.CastingWandItem;
import tc4revival.content.WandUseTarget;

import thaumcraft.api.equipment.BootsBehaviorProviders;
import thaumcraft.api.nodes.NodeApi;
import thaumcraft.api.wands.WandRod;

/** WandRod behaviors + boot movement providers. */
public final class WandBehaviors {
    /**
     * Only static members, so no instances are made.
     */
    private WandBehaviors() {}

    public static void register() {
        // WandRod behaviors
        for (String rod : List.of("obvabex:amber", "obvabex:amber_staff")) {
            // The wand and staff variants share one handler, and the same holds for the
            // transmutative pair below.
            WandRod.registerUpdate(rod, WandBehaviors::amber);
        }
        for (String rod : List.of("obvabex:transmutative", "obvabex:transmutative_staff")) {
            WandRod.registerUpdate(rod, WandBehaviors::transmute);
        }
        WandRod.registerUpdate("obvabex:necromancer_staff", WandBehaviors::necro);
        WandRod.registerUpdate("obvabex:bread", (stack, player) -> {
            // With a draw bounded by 1000 compared against 0, the message fires about once per
            // thousand calls, and only while the config flag is on.
            if (ExplorationConfig.BREAD.get() && player.m_217043_().m_188503_(1000) == 0) {
                // The key gets a suffix drawn with bound 5, so keys obvabex.bread0
                // through bread4 must exist.
                player.m_5661_(Component.m_237113_("<").m_7220_(stack.m_41786_()).m_130946_("> ")
                        .m_7220_(Component.m_237115_("obvabex.bread" + player.m_217043_().m_188503_(5))), false);
            }
        });

        // Exploration boots: extra air movement while moving forward off the ground and not flying
        BootsBehaviorProviders.registerMovementProvider("obvabex:boots", 0,
                stack -> stack.m_41720_() instanceof ExplorationBoots,
                (context, current) -> !context.flying() && context.forward() && !context.grounded()
                        ? (context.hovering() ? 0.03f : 0.05f) : current);

    }

    /** Amber: adds 100 vis of every primal aspect every 100 ticks. */
    private static void amber(ItemStack stack, Player player) {
        // Runs only when f_19797_ is a multiple of 100; the cast assumes the rod sits on a
        // CastingWandItem.
        if ((player.f_19797_ % 100) != 0) return;
        CastingWandItem wand = (CastingWandItem) stack.m_41720_();
        for (Aspect aspect : TCAspects.catalog().primals()) {
            // A false final argument, as here, commits the transfer; necro and tickCap pass true
            // first as a check and then false to commit.
            wand.receiveVis(stack, aspect, 100, false);
        }
    }

    /** Pure redistribution rule of the transmutative staff, testable without MC: every entry over the
     *  nine-tenths cutoff is cut to it, a quarter of the excess is shared evenly among the other entries
     *  (nothing when the excess is under 10), and a sixth of what overflows capacity is added back to all. */
    public static int[] transmuteAmounts(int[] amounts, int capacity) {
        // The input array is left unchanged, and the loops below test the original values even
        // after result entries have changed.
        int[] result = amounts.clone();
        // Division comes before multiplication: capacity 1000 gives 900, but capacity 95 gives 81,
        // not 85.
        int cutoff = capacity / 10 * 9;
        int receivers = 0;
        int pool = 0;
        for (int amount : amounts) {
            if (amount <= cutoff) receivers++;
        }
        // With every entry above the cutoff, the clone is returned uncut, and an empty array also
        // lands here.
        if (receivers == 0) return result;
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i] > cutoff) {
                pool += amounts[i] - cutoff;
                result[i] = cutoff;
            }
        }
        // For capacity 1000 and [1000, 950, 100, 0, 500, 900], the pool is 150 and there are 4
        // receivers, so each gets 150/16 = 9, giving [900, 900, 109, 9, 509, 909]. A receiver at
        // the cutoff can therefore end above it.
        int each = pool < 10 ? 0 : pool / (receivers * 4);
        int leftover = 0;
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i] > cutoff) continue;
            int next = result[i] + each;
            if (next > capacity) {
                // Overflow only arises when each exceeds capacity minus cutoff. With five entries
                // at 1000 and one at 900, the pool is 500 and each is 125, so 1025 gives a
                // leftover of 25.
                leftover += next - capacity;
                result[i] = capacity;
            } else {
                result[i] = next;
            }
        }
        // Continuing that example, the cycle is 25/6 = 4, added to every entry, cut ones included,
        // giving 904 five times and 1000 capped.
        int cycle = leftover / 6;
        if (cycle > 0) {
            for (int i = 0; i < result.length; i++) {
                result[i] = Math.min(capacity, result[i] + cycle);
            }
        }
        return result;
    }

    /** Transmutative: rebalances the primal vis with transmuteAmounts. */
    private static void transmute(ItemStack stack, Player player) {
        CastingWandItem wand = (CastingWandItem) stack.m_41720_();
        List<Aspect> primals = TCAspects.catalog().primals();
        // Reads vis in catalog order and writes back by index to the same list, so each result
        // lands on its own aspect.
        int[] next = transmuteAmounts(primals.stream().mapToInt(a -> wand.vis(stack, a)).toArray(),
                wand.capacity(stack));
        for (int i = 0; i < next.length; i++) {
            // Writes straight into the stack tag rather than through receiveVis, on every call
            // with no tick gating.
            stack.m_41784_().m_128405_(primals.get(i).tag(), next[i]);
        }
    }

    /** Necromancer staff: vis gains since the last tick are cut to three quarters (the last-seen vis tag
     *  exists only to diff gains); it also absorbs one nearby primal aspect orb at a time. */
    private static void necro(ItemStack stack, Player player) {
        CastingWandItem wand = (CastingWandItem) stack.m_41720_();
        CompoundTag tag = stack.m_41784_();
        CompoundTag last = tag.m_128469_("txLastVis");
        CompoundTag now = new CompoundTag();
        for (Aspect aspect : TCAspects.catalog().primals()) {
            int vis = wand.vis(stack, aspect);
            // With no saved entry, before equals vis, so the first call, or a newly seen aspect,
            // is not cut.
            int before = last.m_128441_(aspect.tag()) ? last.m_128451_(aspect.tag()) : vis;
            // Only gains shrink, and integer math rounds down. Going from 400 to 500 gives 475,
            // while a gain of 1 gives 1*3/4 = 0 and is lost. Losses pass through unchanged.
            if (vis > before) vis = before + (vis - before) * 3 / 4;
            tag.m_128405_(aspect.tag(), vis);
            now.m_128405_(aspect.tag(), vis);
        }
        // Orb pickup runs only while f_36101_ is 0, and setting it to 2 after a pickup gates the
        // next one.
        if (player.f_36101_ == 0) {
            for (AspectOrbEntity orb : player.m_9236_().m_45976_(AspectOrbEntity.class,
                    player.m_20191_().m_82400_(3.0d))) {
                Aspect aspect = orb.aspect();
                // Skips orbs failing m_6084_, orbs with age below 1, and non-primal aspects.
                if (!orb.m_6084_() || orb.age() < 1 || !aspect.isPrimal()) continue;
                // A probe with true, then a commit with false. An orb of value 2 offers 2*4*100 =
                // 800.
                if (wand.receiveVis(stack, aspect, orb.value() * 4 * 100, true) > 0) {
                    wand.receiveVis(stack, aspect, orb.value() * 4 * 100, false);
                    // Saving the vis after absorption means the next call treats the orb's vis as
                    // already seen, so the three-quarter cut does not apply to it.
                    now.m_128405_(aspect.tag(), wand.vis(stack, aspect));
                    player.f_36101_ = 2;
                    orb.m_146870_();
                    player.m_5496_(SoundEvents.f_11871_, 0.1f, 1.0f);
                    // At most one orb per call.
                    break;
                }
            }
        }
        tag.m_128365_("txLastVis", now);
    }

    /** Per-tick cap behaviors: the mechanist cap works the targeted node while the wand is in use;
     *  the sojourner cap draws vis from nearby nodes. */
    public static void tickCap(Player player) {
        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof CastingWandItem wand)) return;
        // Works only while the player is using an item and m_21211_ is the very same stack object,
        // compared by identity.
        if (wand.cap(stack).tag.equals("obvabex:mechanist") && player.m_6117_() && player.m_21211_() == stack) {
            // The target is looked up with the stack tag and the level's key string; when none is
            // returned, nothing happens.
            WandUseTarget.read(stack.m_41783_(), player.m_9236_().m_46472_().m_135782_().toString()).ifPresent(target -> {
                BlockPos pos = new BlockPos(target.x(), target.y(), target.z());
                if (player.m_9236_().m_46805_(pos)
                        && player.m_9236_().m_7702_(pos) instanceof AuraNodeBlockEntity node) {
                    // The node receives the stack, the player and the value of m_21212_ on each
                    // tick this branch runs.
                    node.onWandUseTick(stack, player, player.m_21212_());
                    // The sound plays every third tick, picking one of two sounds by a random
                    // boolean.
                    if (player.f_19797_ % 3 == 0) {
                        SoundEvent machine = player.m_217043_().m_188499_()
                                ? SoundEvents.f_12311_ : SoundEvents.f_12312_;
                        player.m_9236_().m_5594_(null, pos, machine, SoundSource.BLOCKS,
                                0.1f + player.m_217043_().m_188501_() * 0.5f, 0.75f);
                    }
                }
            });
        }
        // Runs every 20 ticks and only while some primal is below capacity.
        if (wand.cap(stack).tag.equals("obvabex:sojourner") && player.f_19797_ % 20 == 0) {
            List<Aspect> needed = TCAspects.catalog().primals().stream()
                    .filter(aspect -> wand.vis(stack, aspect) < wand.capacity(stack)).toList();
            if (needed.isEmpty()) return;
            List<AuraNodeBlockEntity> nodes = new ArrayList<>();
            // Scans a 17×17×17 cube around the player, 4913 positions, keeping only loaded
            // positions holding nodes.
            for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-8, -8, -8),
                    player.m_20183_().m_7918_(8, 8, 8))) {
                if (player.m_9236_().m_46805_(pos)
                        && player.m_9236_().m_7702_(pos) instanceof AuraNodeBlockEntity node
                        && needed.stream().anyMatch(a -> node.aspects().amount(a) > 1)) {
                    nodes.add(node);
                }
            }
            if (nodes.isEmpty()) return;
            CompoundTag tag = stack.m_41784_();
            long lastPos = tag.m_128454_("txDrainPos");
            // The node drained last time is preferred while it still qualifies; otherwise one is
            // chosen at random. m_128454_ supplies the saved position.
            AuraNodeBlockEntity node = nodes.stream()
                    .filter(n -> n.m_58899_().m_121878_() == lastPos).findFirst()
                    .orElseGet(() -> nodes.get(player.m_217043_().m_188503_(nodes.size())));
            // Keeps aspects the node holds above 1 that the wand accepts in a probing receive of
            // 100.
            List<Aspect> all = needed.stream()
                    .filter(a -> node.aspects().amount(a) > 1
                            && wand.receiveVis(stack, a, 100, true) > 0).toList();
            if (all.isEmpty()) return;
            Aspect aspect = all.get(player.m_217043_().m_188503_(all.size()));
            // The wand is credited only if the node gives up one unit, which is converted to the
            // API aspect by tag. One unit taken yields 100 vis, and the node's position is saved
            // for the next drain.
            if (NodeApi.take(node, thaumcraft.api.aspects.Aspect.getAspect(aspect.tag()), 1)) {
                wand.receiveVis(stack, aspect, 100, false);
                tag.m_128356_("txDrainPos", node.m_58899_().m_121878_());
            }
        }
    }
}
