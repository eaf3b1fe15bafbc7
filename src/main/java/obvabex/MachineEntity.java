/*
 * Runs every machine variant of one block entity type and picks its behaviour from the kind string
 * of the block it sits in. The server tick dispatches to a routine for each kind: the think tank
 * turns input items into fragments, the urns handle water and lava, the replicator pulls essentia
 * from nearby containers, the crucible drains mobs, the trash jar destroys essentia and the
 * brazier trades warp for taint. The client tick only animates. All kinds share one essentia
 * buffer, one two-slot item handler and a set of public counters. Those are saved, and every
 * change is pushed to clients through sync().
 */
package obvabex;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.aspect.item.ItemStackAspects;
import tc4revival.config.TCConfig;
import tc4revival.content.EssentiaTransport;
import tc4revival.content.FiniteFluidBlock;
import tc4revival.content.RevealedAspectContainer;
import tc4revival.content.TCBiomes;
import tc4revival.content.TCSounds;
import tc4revival.content.TaintFibreBlock;
import tc4revival.content.WorldBiomeChanges;
import tc4revival.network.EssentiaSourcePacket;
import tc4revival.network.FocusEffectPacket;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ScanTarget;
import tc4revival.research.ScanTargetResolver;

import thaumcraft.api.aspects.EssentiaBuffer;
import thaumcraft.api.aspects.EssentiaStorageApi;
import thaumcraft.api.aspects.IEssentiaStorage;
import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.aspects.IEssentiaVessel;
import thaumcraft.api.fx.LegacyEffects;
import thaumcraft.api.visnet.TileVisNode;

import obvabex.client.ExplorationClientFx;

/** Runtime state for Thaumic Exploration Thaumcraft machines. */
@SuppressWarnings("null")
public class MachineEntity extends TileVisNode implements IEssentiaStorage, IEssentiaTransport, IEssentiaVessel, RevealedAspectContainer, MenuProvider {
    /**
     * The counters mean different things for different kinds. progress is the think tank's
     * 200-tick cycle or the replicator's 100-step countdown, vis is drawn ignis (for the everburn
     * urn, vis counts whole 250 mB lava units), warmup is the think tank's 0–40 ramp and space is
     * its 0/1 clearance flag.
     */
    public int progress, vis, storedWarp, warmup, space, rotationTicks;
    /**
     * A targetMobId of -1 means there is no drain target. The id is only meaningful while the
     * entity is loaded, so it is sent in the update tag but never saved.
     */
    public int drainTicks, targetMobId = -1;
    public float flux;
    public UUID owner;
    public boolean active, crafting, powered;
    /**
     * The replicator's pattern item stays set after a copy finishes, so replication can be started
     * again without choosing it anew. Only cancelCrafting clears it.
     */
    public ItemStack template = ItemStack.f_41583_;
    public Aspect aspectFilter;
    public Direction labelFacing = Direction.NORTH;
    public AspectAmounts remaining = new AspectAmounts(), totalAspects = new AspectAmounts();
    /**
     * The buffer has no limit of its own and accepts any aspect. Per-kind limits are applied in
     * insert(), and every change triggers sync().
     */
    private final EssentiaBuffer buffer = new EssentiaBuffer(Integer.MAX_VALUE, a -> true, this::sync);
    /**
     * This is a wall-clock time in milliseconds, used only on the client to schedule the think
     * tank's sound. It starts 1.5 s in the future so the sound cannot play at the moment the block
     * loads.
     */
    private long lastSigh = System.currentTimeMillis() + 1500L;
    /**
     * Slot 0 is the think tank's input and slot 1 is the output shared by the think tank and the
     * replicator. Any content change syncs to clients.
     */
    public final ItemStackHandler items = new ItemStackHandler(2) {
        @Override protected void onContentsChanged(int slot) { sync(); }
        @Override public boolean isItemValid(int slot, ItemStack stack) {
            // Only slot 0 of a think tank accepts items, and only the two item types that think()
            // consumes. The replicator's output slot is filled directly through setStackInSlot,
            // which is not checked against this.
            return slot == 0 && kind().equals("think_tank")
                    && (stack.m_150930_(Items.f_42517_) || stack.m_150930_(Items.f_42690_));
        }
    };
    /**
     * Both item views wrap the same handler. One view exposes slot 1 for extraction only, the
     * other exposes slot 0 for insertion only, and getCapability picks between them by side.
     */
    private LazyOptional<IItemHandler> itemCapability = LazyOptional.of(() -> automation(false));
    private LazyOptional<IItemHandler> inputCapability = LazyOptional.of(() -> automation(true));
    private LazyOptional<IFluidHandler> fluidCapability = LazyOptional.of(UrnFluid::new);
    /**
     * The water target is the position the everfull urn is currently streaming toward. It is null
     * while the urn is idle or busy putting out a player.
     */
    private BlockPos waterTarget;
    private boolean waterTargetApothecary;
    private UUID burningPlayer;
    /**
     * Ticks left before the water arrives. The counter is decremented after it is compared, so the
     * delivery happens on the tick where it was 0.
     */
    private int waterTravel;
    /**
     * The part of the everburn urn's lava that is below one 250 mB unit, kept here so partial
     * drains lose nothing.
     */
    private int lavaRemainder;

    public MachineEntity(BlockPos pos, BlockState state) {
        super(ExplorationMod.MACHINE.get(), pos, state);
    }

    /**
     * The cast assumes the block at this position is always a MachineBlock. Every behaviour switch
     * below depends on this string.
     */
    public String kind() { return ((MachineBlock) m_58900_().m_60734_()).kind; }
    private boolean kind(String value) { return kind().equals(value); }

    /**
     * The brazier runs only while it holds both ignis vis and at least one mortuus in the buffer.
     * brazier() calls deactivate() as soon as either runs out.
     */
    public boolean hasBrazierPower() {
        return vis > 0 && buffer.contents().amount(aspect("mortuus")) > 0;
    }

    /**
     * Only the everburn urn and the soul brazier join the vis network, with a range of 8. A range
     * of 0 keeps tick() from calling tickNetwork for the other kinds.
     */
    public int range() { return kind("everburn_urn") || kind("soul_brazier") ? 8 : 0; }
    public boolean source() { return false; }
    public boolean relay() { return kind("everburn_urn") || kind("soul_brazier"); }

    /**
     * Marks the entity dirty and, on the server only, sends a block update with flag 3 so clients
     * receive the new update tag. Many methods call plain m_6596_() for frequent small changes and
     * save sync() for changes the client must see.
     */
    public void sync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    public static Aspect aspect(String id) { return TCAspects.catalog().require(id); }

    public void setLabel(Aspect filter, Direction facing) {
        aspectFilter = filter;
        // A label can only face a horizontal direction, and any other facing falls back to NORTH.
        // The loader m_142466_ applies the same rule.
        labelFacing = facing.m_122434_().m_122479_() ? facing : Direction.NORTH;
        sync();
    }

    public void removeLabel() { aspectFilter = null; sync(); }

    /**
     * On the client this only advances the animation state and draws effects. Server logic runs
     * per kind, and only the relay kinds take part in the vis network.
     */
    public void tick() {
        if (f_58857_ == null) return;
        if (f_58857_.f_46443_) {
            // rotationTicks only advances while the think tank is warmed up, and it drives the
            // angle of its orbiting particles.
            if (warmup > 0) rotationTicks++;
            // The client counts the replicator's progress down on its own between syncs so the
            // animation stays smooth. The server corrects it when it syncs at 99 and at every
            // multiple of 10.
            if (kind("replicator") && crafting && remaining.total() == 0 && progress > 0) progress--;
            animate();
            return;
        }
        if (range() > 0) tickNetwork();
        long tick = f_58857_.m_46467_();
        switch (kind()) {
            case "think_tank" -> think();
            case "everfull_urn" -> water();
            case "everburn_urn" -> {
                // Every 10 ticks the urn draws one ignis while its lava is at or below 3750 mB.
                // For example, at vis 15 with no remainder it holds 3750, draws once more to reach
                // vis 16, and that gives the 4000 mB its tank reports.
                if (tick % 10 == 0 && vis * 250 + lavaRemainder <= 3750) {
                    int received = consumeVis(aspect("ignis"), 1);
                    if (received > 0) { vis += received; sync(); }
                }
            }
            case "replicator" -> replicate();
            case "crucible_souls" -> souls();
            case "trash_jar" -> {
                // Every 5 ticks the jar pulls from the pipe above, and every 6 ticks it destroys
                // one unit. A steady supply can therefore fill it toward 64.
                if (tick % 5 == 0) pull();
                if (tick % 6 == 0 && amount() > 0) { buffer.extract(aspect(), 1, false); sync(); }
            }
            case "soul_brazier" -> brazier();
        }
    }

    /**
     * Runs on the client only. Each kind draws its own particles, and the think tank also plays
     * its occasional sound here.
     */
    private void animate() {
        long tick = f_58857_.m_46467_();
        switch (kind()) {
            case "trash_jar" -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ExplorationClientFx.trashJar(f_58857_, f_58858_));
            case "soul_brazier" -> {
                if (active && tick % 10 == 0) {
                // The offsets are sines and cosines divided by 4, so the wisp point moves within
                // ±0.25 of a spot above the block. brazier() uses the same formula for the start
                // of its zap.
                float offY = (float) (Math.sin(Math.toRadians(tick * 1.0D)) / 4.0D);
                float offZ = (float) (Math.sin(Math.toRadians(tick * 3.0D)) / 4.0D);
                float offX = (float) (Math.cos(Math.toRadians(tick * 3.0D)) / 4.0D);
                Vec3 pos = new Vec3(f_58858_.m_123341_() + 0.55D + offX,
                        f_58858_.m_123342_() + 1.5D + offY,
                        f_58858_.m_123343_() + 0.55D + offZ);
                // The random scale is floored at 0.25 for the purple wisp and 0.2 for the dark
                // one, so the particles never become invisibly small.
                float scalePurple = Math.max(0.25F, f_58857_.f_46441_.m_188501_() / 1.125F);
                float scaleDark = Math.max(0.2F, f_58857_.f_46441_.m_188501_() / 1.5F);
                LegacyEffects.emit(f_58857_, "wisp", pos, Vec3.f_82478_, 0xB200FF, scalePurple, 32, 1, 0.0F, 0.0F);
                LegacyEffects.emit(f_58857_, "dark_wisp", pos, Vec3.f_82478_, 0x1A1A1A, scaleDark, 32, 1, 0.0F, 0.0F);
                }
            }
            case "everfull_urn" -> {
                if (f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_()) {
                    if (tick % 4 == 0) {
                        Vec3 start = new Vec3(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.1, f_58858_.m_123343_() + 0.5);
                        Vec3 end = start.m_82520_(f_58857_.f_46441_.m_188500_() - 0.5, 1.0, f_58857_.f_46441_.m_188500_() - 0.5);
                        LegacyEffects.emit(f_58857_, "essentia", start, end, aspect("aqua").color(), 0.7F, 16, 1, 0.0F, 0.0F);
                    }
                    if (tick % 6 == 0) f_58857_.m_7106_(ParticleTypes.f_123769_,
                            f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.05, f_58858_.m_123343_() + 0.5,
                            (f_58857_.f_46441_.m_188500_() - 0.5) * 0.08, 0.1, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.08);
                }
            }
            case "everburn_urn" -> {
                if (f_58857_.f_46441_.m_188503_(3) == 0) f_58857_.m_7106_(ParticleTypes.f_123744_,
                        f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.05, f_58858_.m_123343_() + 0.5,
                        (f_58857_.f_46441_.m_188500_() - 0.5) * 0.06, 0.06, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.06);
            }
            case "replicator" -> {
                // The copy animation plays only in the final phase, once all essentia has been
                // gathered and the countdown is strictly between 0 and 100.
                if (crafting && remaining.total() == 0 && progress > 0 && progress < 100 && !template.m_41619_())
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                            () -> () -> ExplorationClientFx.replicator(f_58857_, f_58858_, template, totalAspects, progress));
            }
            case "crucible_souls" -> {
                // Drain effects need a live target within 5 blocks, because 25 is the squared
                // distance. This mirrors the check in souls() that cancels the drain.
                if (drainTicks <= 0 || targetMobId < 0) break;
                Entity target = f_58857_.m_6815_(targetMobId);
                if (!(target instanceof LivingEntity mob) || !mob.m_6084_() || mob.m_20238_(Vec3.m_82512_(f_58858_)) >= 25.0D) break;
                Vec3 from = new Vec3(mob.m_20185_(), mob.m_20191_().f_82292_ - 0.5D, mob.m_20189_());
                Vec3 to = new Vec3(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 0.5D, f_58858_.m_123343_() + 0.5D);
                if (f_58857_.f_46441_.m_188499_()) {
                    LegacyEffects.emit(f_58857_, "essentia", from, to, 0x7B2CBF, 0.75F, 18, 1, 0.03F, 0.0F);
                } else {
                    // The colour is built from channels: red is 0.4–0.6 of 255 (102–153), green is
                    // fixed at 0x33, and blue is 0.6–0.9 of 255 (153–229).
                    int color = (((int) ((0.4F + f_58857_.f_46441_.m_188501_() * 0.2F) * 255.0F)) << 16) | 0x33_00
                            | ((int) ((0.6F + f_58857_.f_46441_.m_188501_() * 0.3F) * 255.0F));
                    LegacyEffects.emit(f_58857_, "sparkle_path", from, to, color, 0.85F, 18, 1, 0.03F, 0.0F);
                }
            }
            case "think_tank" -> {
                if (warmup > 0 && tick % 2 == 0) {
                    // The particle ring widens from radius 1.4 to 2.0 when thinkSpace() found the
                    // outer ring clear (space 1).
                    double radius = space == 0 ? 1.4D : 2.0D;
                    // The ring turns 2 degrees per tick of rotationTicks, plus a random offset of
                    // 0–359 degrees, so particles scatter around a slowly rotating base.
                    double angle = Math.toRadians(-2.0D * (rotationTicks % 360) + f_58857_.f_46441_.m_188503_(360));
                    f_58857_.m_7106_(ParticleTypes.f_123809_, f_58858_.m_123341_() + 0.5D + radius * Math.sin(angle),
                            f_58858_.m_123342_() + 0.65D, f_58858_.m_123343_() + 0.5D + radius * Math.cos(angle),
                            0.0D, 0.1D, 0.0D);
                }
                long now = System.currentTimeMillis();
                // The sound only plays when a player is within 6 blocks. The next one is then
                // scheduled 5000 to 29999 ms later. If no player is near, lastSigh is not moved,
                // so the check repeats every tick.
                if (now >= lastSigh) {
                    Player nearest = f_58857_.m_45924_(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 0.5D,
                            f_58858_.m_123343_() + 0.5D, 6.0D, false);
                    if (nearest != null) {
                        f_58857_.m_7785_(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 0.5D,
                                f_58858_.m_123343_() + 0.5D, TCSounds.BRAIN.get(), SoundSource.BLOCKS,
                                0.15F, 0.8F + f_58857_.f_46441_.m_188501_() * 0.4F, false);
                        lastSigh = now + 5000L + f_58857_.f_46441_.m_188503_(25000);
                    }
                }
            }
        }
    }

    /**
     * Scans the 5×3×5 box around the tank, skipping the tank and the block under it, and ignores
     * cells whose state passes either of the two tests. Any other block in the 3×3 core clears the
     * inner flag, and any in the ring beyond it clears the outer flag. The tank only works when
     * the core is clear, and the result for the ring is kept in space for the particles.
     */
    private boolean thinkSpace() {
        // The block directly under the tank must be one specific block; without it the tank
        // reports no room and does not work.
        if (!f_58857_.m_8055_(f_58858_.m_7495_()).m_60713_(Blocks.f_50078_)) return false;
        boolean outer = true, inner = true;
        for (BlockPos pos : BlockPos.m_121940_(f_58858_.m_7918_(-2, -1, -2), f_58858_.m_7918_(2, 1, 2))) {
            if (pos.equals(f_58858_) || pos.equals(f_58858_.m_7495_())) continue;
            BlockState state = f_58857_.m_8055_(pos);
            if (state.m_60795_() || state.m_247087_()) continue;
            if (Math.abs(pos.m_123341_() - f_58858_.m_123341_()) > 1 || Math.abs(pos.m_123343_() - f_58858_.m_123343_()) > 1) outer = false;
            else inner = false;
        }
        int next = outer ? 1 : 0;
        // space is only synced when it changes, because it affects nothing but the client's
        // particle radius.
        if (space != next) { space = next; sync(); }
        return inner;
    }

    /**
     * Every tick the tank checks for valid input, room around it and room in the output. It ramps
     * warmup toward 40 or back toward 0 and advances progress only while all checks pass, and a
     * single failure resets progress to 0.
     */
    private void think() {
        ItemStack input = items.getStackInSlot(0), output = items.getStackInSlot(1);
        Item fragment = ExplorationMod.core("knowledge_fragment");
        // The output needs room for the most this input can yield: 2 for the second item type and
        // 1 for the first. Otherwise a full cycle could overflow past 64.
        int max = input.m_150930_(Items.f_42690_) ? 2 : 1;
        boolean can = (input.m_150930_(Items.f_42517_) || input.m_150930_(Items.f_42690_)) && thinkSpace()
                && (output.m_41619_() || output.m_150930_(fragment) && output.m_41613_() + max <= 64);
        int before = warmup;
        // warmup moves one step per tick and stays between 0 and 40. It only affects the
        // animation, not whether the tank works.
        warmup = Math.max(0, Math.min(40, warmup + (can ? 1 : -1)));
        if (warmup != before) sync();
        if (!can) {
            if (progress != 0) { progress = 0; sync(); }
            return;
        }
        progress++;
        if (progress >= 200) {
            double roll = f_58857_.f_46441_.m_188500_();
            // For the second input type, a roll above 0.66 gives 1, a roll above 0.33 gives 2 and
            // anything lower gives 0. For the first type, only a roll of 0.1 or below gives 1. For
            // example, a roll of 0.5 yields 2 fragments from the second type and nothing from the
            // first.
            int amount = input.m_150930_(Items.f_42690_)
                    ? roll > 0.66D ? 1 : roll > 0.33D ? 2 : 0 : roll <= 0.1D ? 1 : 0;
            input.m_41774_(1);
            // The new output stack is built from the old count plus the yield. This works because
            // the check above only allows an empty output or one that already holds fragments.
            if (amount > 0) items.setStackInSlot(1, new ItemStack(fragment, output.m_41613_() + amount));
            progress = 0;
            sync();
        } else m_6596_();
    }

    /**
     * A block entity can only receive water if its block's registry key is one of the two listed
     * ones and it exposes a fluid handler from above. The urn itself never counts as a target.
     */
    private IFluidHandler waterHandler(BlockPos pos) {
        if (pos == null || !f_58857_.m_46805_(pos)) return null;
        BlockEntity target = f_58857_.m_7702_(pos);
        if (target == null || target == this) return null;
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(target.m_58900_().m_60734_());
        if (key == null || !Set.of("thaumcraft:crucible", "thaumcraft:arcane_spa").contains(key.toString())) return null;
        return target.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).orElse(null);
    }

    private BlockEntity apothecaryTarget(BlockPos pos) {
        if (pos == null || !f_58857_.m_46805_(pos)) return null;
        BlockEntity target = f_58857_.m_7702_(pos);
        return target != null && BotaniaBridge.isEmptyApothecary(target) ? target : null;
    }

    /**
     * The urn does nothing unless the block above it passes the state test. A burning player takes
     * priority over every other task. After that it looks for a fluid target or an empty
     * apothecary within 3 blocks horizontally and 2 vertically, and it delivers after a delay that
     * grows with distance.
     */
    private void water() {
        if (!f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_()) return;
        AABB area = new AABB(f_58858_).m_82377_(3.0D, 2.0D, 3.0D);
        // The player search runs only every 5 ticks and only while no player is being targeted. It
        // takes the first burning player found and drops any vessel target.
        if (f_58857_.m_46467_() % 5 == 0 && burningPlayer == null)
            for (Player p : f_58857_.m_45976_(Player.class, area))
                if (p.m_6060_()) {
                    burningPlayer = p.m_20148_();
                    // The delay is 15 ticks per block of distance. For example, a player 4 blocks
                    // away is reached after 60 ticks.
                    waterTravel = (int) (15.0D * Math.sqrt(p.m_20238_(Vec3.m_82512_(f_58858_))));
                    waterTarget = null;
                    waterTargetApothecary = false;
                    break;
                }
        if (burningPlayer != null) {
            Player p = f_58857_.m_46003_(burningPlayer);
            // The player is dropped as a target if they are gone, no longer burning or out of the
            // area. The return then skips vessel work for that tick.
            if (p == null || !p.m_6060_() || !area.m_82381_(p.m_20191_())) {
                burningPlayer = null;
                return;
            }
            if (f_58857_.m_46467_() % 3 == 0) waterStream(p.m_20182_().m_82520_(0.0D, 1.0D, 0.0D));
            if (waterTravel-- <= 0) {
                p.m_20095_();
                f_58857_.m_5594_(null, p.m_20183_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 2.0F, 1.0F);
                // Once the water arrives, matching blocks in the 3×3 area at the player's feet
                // level are removed along with putting out the player.
                for (BlockPos pos : BlockPos.m_121940_(p.m_20183_().m_7918_(-1, 0, -1), p.m_20183_().m_7918_(1, 0, 1)))
                    if (f_58857_.m_8055_(pos).m_60713_(Blocks.f_50083_)) f_58857_.m_7471_(pos, false);
                burningPlayer = null;
            }
            return;
        }
        if (waterTarget == null && f_58857_.m_46467_() % 5 == 0) {
            // The scan takes the first cell, in iteration order, that either takes a simulated 10
            // mB of water or is an empty apothecary. A vessel in the same cell is checked before
            // an apothecary.
            for (BlockPos pos : BlockPos.m_121940_(f_58858_.m_7918_(-3, -2, -3), f_58858_.m_7918_(3, 2, 3))) {
                IFluidHandler handler = waterHandler(pos);
                if (handler != null && handler.fill(new FluidStack(Fluids.f_76193_, 10), IFluidHandler.FluidAction.SIMULATE) > 0) {
                    waterTarget = pos.m_7949_();
                    waterTargetApothecary = false;
                    // The delay is 20 ticks per block of distance, using the square root of the
                    // squared distance. For example, a vessel 3 blocks away waits 60 ticks.
                    waterTravel = (int) (20.0D * Math.sqrt(pos.m_123331_(f_58858_)));
                    break;
                }
                if (apothecaryTarget(pos) != null) {
                    waterTarget = pos.m_7949_();
                    waterTargetApothecary = true;
                    waterTravel = (int) (20.0D * Math.sqrt(pos.m_123331_(f_58858_)));
                    break;
                }
            }
        }
        if (waterTarget == null) return;
        if (waterTargetApothecary) {
            BlockEntity apoth = apothecaryTarget(waterTarget);
            if (apoth == null) { waterTarget = null; waterTargetApothecary = false; return; }
            if (f_58857_.m_46467_() % 5 == 0) waterStream(Vec3.m_82512_(waterTarget).m_82520_(0.0D, 0.6D, 0.0D));
            // An apothecary is filled once and then released, so the urn can pick a new target on
            // a later scan.
            if (waterTravel-- <= 0) { BotaniaBridge.fillApothecary(apoth); waterTarget = null; waterTargetApothecary = false; }
            return;
        }
        IFluidHandler handler = waterHandler(waterTarget);
        // The target is re-checked every tick. It is released once it no longer accepts water,
        // which ends the deliveries below when the vessel is full.
        if (handler == null || handler.fill(new FluidStack(Fluids.f_76193_, 10), IFluidHandler.FluidAction.SIMULATE) == 0) {
            waterTarget = null;
            return;
        }
        if (f_58857_.m_46467_() % 5 == 0) waterStream(Vec3.m_82512_(waterTarget).m_82520_(0.0D, 0.6D, 0.0D));
        // waterTravel keeps dropping below zero and the target is kept, so after the first delay
        // 10 mB is added every tick until the simulated fill returns 0.
        if (waterTravel-- <= 0) handler.fill(new FluidStack(Fluids.f_76193_, 10), IFluidHandler.FluidAction.EXECUTE);
    }

    private void waterStream(Vec3 end) {
        Vec3 start = new Vec3(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.1, f_58858_.m_123343_() + 0.5);
        LegacyEffects.emit(f_58857_, "essentia", start, end, aspect("aqua").color(), 1.0F, 20, 1, 0.0F, 0.0F);
    }

    /**
     * Only an untagged block item whose block's default state fails the state check can be copied,
     * and it must also pass the config filter and resolve to at least one aspect. These rules keep
     * resolve() in startReplication from being empty.
     */
    public static boolean canReplicate(ItemStack stack) {
        if (stack.m_41619_() || stack.m_41782_() || !(stack.m_41720_() instanceof BlockItem bi)
                || bi.m_40614_().m_49966_().m_155947_()) return false;
        return ExplorationConfig.replicable(stack) && ItemStackAspects.resolve(stack).map(a -> a.total() > 0).orElse(false);
    }

    public void startReplication() {
        // A run can only start on the server, for a replicator that is not already copying, with
        // an empty output slot, a valid template and a block above that passes the state test.
        // Otherwise the call does nothing.
        if (f_58857_ == null || f_58857_.f_46443_ || !kind("replicator") || crafting
                || !items.getStackInSlot(1).m_41619_() || !canReplicate(template)
                || !f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_()) return;
        AspectAmounts resolved = ItemStackAspects.resolve(template).orElseThrow();
        // remaining is used up as essentia arrives, while totalAspects keeps the full amount for
        // the client's animation. Both are separate copies, so using up one does not change the
        // other.
        remaining = resolved.copy();
        totalAspects = resolved.copy();
        // Starting progress at 100 sets up the final countdown, which only runs after remaining
        // has reached zero.
        progress = 100;
        crafting = true;
        f_58857_.m_5594_(null, f_58858_, TCSounds.CRAFT_START.get(), SoundSource.BLOCKS, 0.5F, 1.0F);
        sync();
    }

    public void cancelCrafting() {
        if (f_58857_ == null || f_58857_.f_46443_ || !kind("replicator")) return;
        crafting = false;
        remaining = new AspectAmounts();
        totalAspects = new AspectAmounts();
        template = ItemStack.f_41583_;
        progress = 0;
        sync();
    }

    /**
     * A run has two phases. While any aspect remains, the replicator pulls one unit every 50 ticks
     * from nearby storage. After that, progress counts down from 100 to 0, and then the copy goes
     * into the output slot if it is empty. If the block above fails the state test, the run pauses
     * without being cancelled.
     */
    private void replicate() {
        if (!crafting || !f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_()) return;
        if (remaining.total() > 0) {
            if (f_58857_.m_46467_() % 50 != 0) return;
            ServerLevel server = (ServerLevel) f_58857_;
            int wx = f_58858_.m_123341_(), wy = f_58858_.m_123342_(), wz = f_58858_.m_123343_();
            // The search box reaches 12 blocks out horizontally, 10 blocks down and 5 blocks up.
            // Only chunks that are already loaded are read, and positions in the replicator's own
            // column are left out.
            int minX = wx - 12, maxX = wx + 12, minY = wy - 10, maxY = wy + 5, minZ = wz - 12, maxZ = wz + 12;
            List<BlockPos> candidates = null;
            for (Aspect aspect : remaining.aspects()) {
                if (remaining.amount(aspect) <= 0) continue;
                // The candidate list is built at most once per call, and only when an aspect is
                // still needed, so the chunk walk is skipped entirely when nothing is left to
                // gather.
                if (candidates == null) {
                    candidates = new ArrayList<>();
                    for (int cx = minX >> 4; cx <= maxX >> 4; cx++)
                        for (int cz = minZ >> 4; cz <= maxZ >> 4; cz++) {
                            LevelChunk chunk = server.m_7726_().m_7131_(cx, cz);
                            if (chunk == null) continue;
                            for (BlockPos p : chunk.m_62954_().keySet())
                                if (!(p.m_123341_() == wx && p.m_123343_() == wz) && p.m_123341_() >= minX && p.m_123341_() <= maxX
                                        && p.m_123342_() >= minY && p.m_123342_() <= maxY && p.m_123343_() >= minZ && p.m_123343_() <= maxZ)
                                    candidates.add(p);
                        }
                }
                int n = candidates.size();
                for (int i = 0; i < n; i++) {
                    BlockPos pos = candidates.get(i);
                    IEssentiaStorage source = EssentiaStorageApi.atInventory(server, pos);
                    // At most one unit is moved per call. The method returns on the first source
                    // that gives up one unit of any still-needed aspect, so aspects are served in
                    // the order aspects() lists them.
                    if (source.extract(aspect, 1, false) != 1) continue;
                    EssentiaSourcePacket.send(server, f_58858_.m_7494_(), pos.m_7949_(), aspect.color());
                    remaining.remove(aspect, 1);
                    sync();
                    return;
                }
            }
            return;
        }
        if (progress > 0) {
            // The rumble sound plays when (260 − progress) is a multiple of 40, which happens at
            // progress 100, 60 and 20.
            if ((260 - progress) % 40 == 0) f_58857_.m_5594_(null, f_58858_, TCSounds.RUMBLE.get(), SoundSource.BLOCKS, 0.5F, 1.0F);
            progress--;
            // The server syncs at 99 and at every multiple of 10 so the client's own countdown in
            // tick() stays close. The other steps are only marked dirty.
            if (progress == 99 || progress % 10 == 0) sync();
            else m_6596_();
            return;
        }
        // If the output slot is still full, the run waits here with progress at 0 until it is
        // emptied. Crafting and the template are kept, so the copy is delivered later.
        if (items.getStackInSlot(1).m_41619_()) {
            items.setStackInSlot(1, template.m_255036_(1));
            crafting = false;
            totalAspects = new AspectAmounts();
            sync();
        }
    }

    private boolean canCrucibleOperateAbove() {
        BlockState above = f_58857_.m_8055_(f_58858_.m_7494_());
        // The crucible works when the space above it is air, passes the replaceable test or is any
        // finite fluid. This lets it keep running under the flux it spills.
        return above.m_60795_() || above.m_247087_() || above.m_60734_() instanceof FiniteFluidBlock;
    }

    private void setCrucibleActive(boolean value) {
        BlockState state = m_58900_();
        // The block state is only rewritten when the ACTIVE property exists and actually changes,
        // which avoids sending a block update every tick.
        if (state.m_61138_(MachineBlock.CrucibleSoulsBlock.ACTIVE)
                && state.m_61143_(MachineBlock.CrucibleSoulsBlock.ACTIVE) != value)
            f_58857_.m_7731_(f_58858_, state.m_61124_(MachineBlock.CrucibleSoulsBlock.ACTIVE, value), 3);
    }

    /**
     * Places one unit of flux: first in the space above if it is empty, otherwise as one more
     * quantum of flux fluid already above, and otherwise in a random cell of the surrounding 3×3×3
     * if that is empty. If neither flux block is registered, nothing happens.
     */
    private void spillFlux() {
        Block fluxGas = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("thaumcraft", "flux_gas"));
        Block fluxGoo = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("thaumcraft", "flux_goo"));
        if (fluxGas == null && fluxGoo == null) return;
        // If both blocks exist, each is picked with equal chance; if only one exists, that one is
        // used.
        Block chosen = fluxGas != null && (fluxGoo == null || f_58857_.f_46441_.m_188499_()) ? fluxGas : fluxGoo;
        BlockPos above = f_58858_.m_7494_();
        if (f_58857_.m_46859_(above)) {
            f_58857_.m_46597_(above, chosen.m_49966_());
            return;
        }
        BlockState aboveState = f_58857_.m_8055_(above);
        if (aboveState.m_60734_() instanceof FiniteFluidBlock fluid
                && (aboveState.m_60713_(fluxGoo) || aboveState.m_60713_(fluxGas))
                && aboveState.m_61138_(FiniteFluidBlock.QUANTA)) {
            int quanta = aboveState.m_61143_(FiniteFluidBlock.QUANTA);
            if (quanta < fluid.capacity()) {
                f_58857_.m_46597_(above, aboveState.m_61124_(FiniteFluidBlock.QUANTA, quanta + 1));
                return;
            }
        }
        BlockPos randPos = f_58858_.m_7918_(f_58857_.f_46441_.m_188503_(3) - 1, f_58857_.f_46441_.m_188503_(3) - 1,
                f_58857_.f_46441_.m_188503_(3) - 1);
        if (f_58857_.m_46859_(randPos)) f_58857_.m_46597_(randPos, chosen.m_49966_());
    }

    /**
     * The crucible picks the nearest eligible mob within 5 blocks and drains it for a number of
     * ticks set by its maximum health. It hits every 10 ticks and, if the mob dies, converts its
     * aspects into essentia, with some of it lost as flux.
     */
    private void souls() {
        if (!canCrucibleOperateAbove()) {
            // A blocked top cancels any drain in progress and clears the target, so it is not
            // resumed once the top is free again.
            if (drainTicks > 0 || targetMobId != -1) { drainTicks = 0; targetMobId = -1; setCrucibleActive(false); sync(); }
            return;
        }
        // Flux above 1.0 is spilled one unit per tick, so a large amount drains over several ticks
        // and any part below 1.0 stays stored.
        if (flux > 1.0F) { spillFlux(); flux -= 1.0F; sync(); }
        if (drainTicks > 0) {
            Entity entity = targetMobId >= 0 ? f_58857_.m_6815_(targetMobId) : null;
            if (!(entity instanceof LivingEntity victim) || !victim.m_6084_() || victim.m_20238_(Vec3.m_82512_(f_58858_)) >= 25.0D) {
                drainTicks = 0; targetMobId = -1; setCrucibleActive(false); sync(); return;
            }
            if (drainTicks % 10 == 0) {
                AspectAmounts values = ScanTargetResolver.entity(victim).map(ScanTarget::aspects).orElseGet(AspectAmounts::new);
                boolean hit = victim.m_6469_(ExplorationDamage.source(f_58857_, ExplorationDamage.SOULS),
                        victim.m_21223_() <= 1.0F ? 100.0F : 1.0F);
                if (hit && victim.m_21224_()) {
                    // Each unit of each aspect is rolled on its own. With 1/3 chance it is kept.
                    // Otherwise there is an even chance that it becomes 0.4 flux or turns into one
                    // of its two components picked at random. A primal aspect stays as it is in
                    // the component case, so in total about a third of the units are lost to flux.
                    for (Map.Entry<Aspect, Integer> entry : values.view().entrySet()) for (int i = 0; i < entry.getValue(); i++) {
                        Aspect selected = entry.getKey();
                        if (f_58857_.f_46441_.m_188503_(3) != 0) {
                            if (!f_58857_.f_46441_.m_188499_()) { flux += 0.4f; continue; }
                            if (!selected.isPrimal()) selected = aspect(selected.components().get(f_58857_.f_46441_.m_188499_() ? 0 : 1));
                        }
                        buffer.insert(selected, 1, false);
                    }
                    drainTicks = 0; targetMobId = -1; setCrucibleActive(false); sync(); return;
                }
            }
            drainTicks--;
            // If the drain runs out before the mob dies, the crucible simply stops and gains
            // nothing.
            if (drainTicks <= 0) { targetMobId = -1; setCrucibleActive(false); sync(); }
            return;
        }
        // New targets are searched for only every 5 ticks. Players are never chosen, and neither
        // is any entity whose type path contains "golem" or "thaumic_slime".
        if (f_58857_.m_46467_() % 5 != 0) return;
        LivingEntity victim = f_58857_.m_6443_(LivingEntity.class, new AABB(f_58858_).m_82400_(5.0D),
                candidate -> !(candidate instanceof Player) && candidate.m_6084_()
                        && !ForgeRegistries.ENTITY_TYPES.getKey(candidate.m_6095_()).m_135815_().contains("golem")
                        && !ForgeRegistries.ENTITY_TYPES.getKey(candidate.m_6095_()).m_135815_().contains("thaumic_slime")).stream()
                .filter(e -> e.m_20238_(Vec3.m_82512_(f_58858_)) < 25.0D)
                .min(Comparator.comparingDouble(e -> e.m_20238_(Vec3.m_82512_(f_58858_)))).orElse(null);
        if (victim != null) {
            targetMobId = victim.m_19879_();
            // The drain lasts 10 ticks per point of maximum health and at least 10 ticks. For
            // example, a mob with 20 maximum health gives 200 ticks, which is about 20 hits.
            drainTicks = Math.max(10, (int) (victim.m_21233_() * 10.0F));
            setCrucibleActive(true);
            sync();
        }
    }

    /**
     * The trash jar pulls from its top and the brazier from its bottom. They only take essentia
     * from a pipe that outputs on the facing side, has lower suction than the machine, and whose
     * minimum suction the machine meets.
     */
    private void pull() {
        Direction face = kind("soul_brazier") ? Direction.DOWN : Direction.UP;
        BlockPos pos = f_58858_.m_121945_(face);
        if (!f_58857_.m_46805_(pos)) return;
        BlockEntity other = f_58857_.m_7702_(pos);
        if (!(other instanceof EssentiaTransport pipe) || !pipe.connectable(face.m_122424_())
                || !pipe.canOutput(face.m_122424_()) || pipe.suction(face.m_122424_()) >= suction(face)
                || suction(face) < pipe.minimumSuction()) return;
        Aspect a = pipe.essentiaType(face.m_122424_());
        // The simulated insert makes sure essentia is only taken from the pipe when the machine
        // can hold it. Without it, a full or filtered machine would destroy what it takes.
        if (a == null || insert(a, 1, true) == 0) return;
        if (pipe.takeEssentia(a, 1, face.m_122424_()) > 0) insert(a, 1, false);
    }

    /**
     * Only a server-side soul brazier responds. The first player to use it becomes its owner, and
     * any other player gets a message instead. Each valid use moves all of the owner's permanent
     * warp into storedWarp and keeps the chunk loaded.
     */
    public void activate(Player player) {
        if (!kind("soul_brazier") || !(f_58857_ instanceof ServerLevel server)) return;
        if (owner == null) owner = player.m_20148_();
        if (!owner.equals(player.m_20148_())) {
            player.m_5661_(Component.m_237115_("soulbrazier.invalidplayer"), true);
            return;
        }
        if (!hasBrazierPower()) {
            player.m_5661_(Component.m_237115_("soulbrazier.nopower"), true);
            return;
        }
        // The update sets the player's permanent warp to 0 and returns its old value. That value
        // is added to any warp already stored, so repeated uses add up.
        int warp = KnowledgeSavedData.get(server.m_7654_()).update(owner, f_58857_.f_46441_::m_188503_, k -> {
            int n = k.warp(PlayerKnowledge.WarpKind.PERMANENT);
            k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, 0);
            return n;
        });
        if (warp <= 0) {
            player.m_5661_(Component.m_237115_("soulbrazier.noWarp"), true);
            return;
        }
        storedWarp += warp;
        active = true;
        force(true);
        sync();
    }

    /**
     * Every 5 ticks the brazier pulls mortuus and refills vis up to 16. While it is active, it
     * pays 3 vis and 1 mortuus every 60 ticks, and every 50 ticks it taints a random column and
     * may spread taint fibre.
     */
    private void brazier() {
        long tick = f_58857_.m_46467_();
        if (tick % 5 == 0) {
            pull();
            if (vis < 16) {
                int before = vis;
                vis += consumeVis(aspect("ignis"), 1);
                if (vis != before) {
                    // A change from 0 is fully synced because it can turn hasBrazierPower() on for
                    // the client. Further increases are only marked dirty.
                    if (before == 0) sync();
                    else m_6596_();
                }
            }
        }
        if (!active) return;
        if (tick % 60 == 0) { vis = Math.max(0, vis - 3); buffer.extract(aspect("mortuus"), 1, false); sync(); }
        // Losing power shuts the brazier down through deactivate(), which refunds the stored warp
        // to the owner.
        if (!hasBrazierPower()) { deactivate(); return; }
        if (tick % 50 == 0) {
            // Each offset is nextInt(16) − nextInt(16), which ranges from −15 to 15 and is
            // weighted toward 0. Columns that are not loaded or are already tainted are skipped.
            BlockPos p = f_58858_.m_7918_(f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16), 0,
                    f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16));
            if (f_58857_.m_46805_(p) && !TCBiomes.isTainted(f_58857_, p)) {
                int targetY = f_58858_.m_123342_() - 1;
                // Searches from 5 below to 5 above the brazier for the first non-empty block with
                // an empty block above it. If none is found, it aims one block below the brazier.
                for (int y = f_58858_.m_123342_() - 5; y <= f_58858_.m_123342_() + 5; y++) {
                    BlockPos test = new BlockPos(p.m_123341_(), y, p.m_123343_());
                    if (!f_58857_.m_46859_(test) && f_58857_.m_46859_(test.m_7494_())) { targetY = y; break; }
                }
                float offY = (float) (Math.sin(Math.toRadians(tick * 1.0D)) / 4.0D);
                float offZ = (float) (Math.sin(Math.toRadians(tick * 3.0D)) / 4.0D);
                float offX = (float) (Math.cos(Math.toRadians(tick * 3.0D)) / 4.0D);
                Vec3 start = new Vec3(f_58858_.m_123341_() + 0.5D + offX,
                        f_58858_.m_123342_() + 1.5D + offY,
                        f_58858_.m_123343_() + 0.5D + offZ);
                Vec3 end = new Vec3(p.m_123341_() + 0.5D, targetY + 0.5D, p.m_123343_() + 0.5D);
                FocusEffectPacket.nodeZap(f_58857_, start, end);
                WorldBiomeChanges.changeColumns((ServerLevel) f_58857_, List.of(p), TCBiomes.TAINTED_LAND);
            }
            // With the hard nodes setting on, there is also a one-in-two chance every 50 ticks of
            // spreading taint fibre at a random 3D offset in the same −15 to 15 range.
            if (TCConfig.SERVER.hardNodes.get() && f_58857_.f_46441_.m_188499_()) {
                BlockPos q = f_58858_.m_7918_(f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16),
                        f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16), f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16));
                if (f_58857_.m_46805_(q)) TaintFibreBlock.spread((ServerLevel) f_58857_, q);
            }
        }
    }

    /**
     * Chunk forcing is tied to the brazier's position and is only done on a server level.
     * activate() turns it on, while deactivate() turns it off.
     */
    private void force(boolean value) {
        if (f_58857_ instanceof ServerLevel server)
            ForgeChunkManager.forceChunk(server, "obvabex", f_58858_,
                    f_58858_.m_123341_() >> 4, f_58858_.m_123343_() >> 4, value, true);
    }

    @Override public void onLoad() {
        super.onLoad();
        // A forced chunk is requested again on load for a brazier that was saved as active, so it
        // keeps running after a restart.
        if (f_58857_ instanceof ServerLevel && active && kind("soul_brazier")) force(true);
    }

    private IItemHandler automation(boolean input) {
        return new IItemHandler() {
            private int index(int slot) {
                // Each view exposes a single slot, 0, and maps it to internal slot 0 for input or
                // slot 1 for output. Any other index throws, as the item handler contract expects
                // for slots out of range.
                if (slot != 0) throw new IndexOutOfBoundsException(slot);
                return input ? 0 : 1;
            }
            @Override public int getSlots() { return 1; }
            @Override public ItemStack getStackInSlot(int slot) { return items.getStackInSlot(index(slot)); }
            @Override public ItemStack insertItem(int s, ItemStack st, boolean simulate) { return input ? items.insertItem(index(s), st, simulate) : st; }
            @Override public ItemStack extractItem(int s, int n, boolean simulate) { return input ? ItemStack.f_41583_ : items.extractItem(index(s), n, simulate); }
            @Override public int getSlotLimit(int slot) { return 64; }
            @Override public boolean isItemValid(int s, ItemStack st) { return input && items.isItemValid(index(s), st); }
        };
    }

    /**
     * All stored warp is returned to the owner in one step before the brazier resets. Without an
     * owner, the stored warp is simply cleared.
     */
    public void deactivate() {
        if (!(f_58857_ instanceof ServerLevel server) || !kind("soul_brazier")) return;
        if (storedWarp > 0 && owner != null) {
            int refund = storedWarp;
            KnowledgeSavedData.get(server.m_7654_()).update(owner, f_58857_.f_46441_::m_188503_, k -> {
                k.changeWarp(PlayerKnowledge.WarpKind.PERMANENT, refund);
                return null;
            });
        }
        storedWarp = 0;
        active = false;
        force(false);
        sync();
    }

    @Override public AspectAmounts contents() { return buffer.contents(); }
    public AspectAmounts revealedAspects() { return contents(); }
    /**
     * The trash jar holds 64, the brazier 16 and the crucible has no practical limit. The other
     * kinds hold nothing, so accepts() and capacity() refuse all essentia for them.
     */
    public int totalCapacity() {
        return kind("trash_jar") ? 64 : kind("soul_brazier") ? 16 : kind("crucible_souls") ? Integer.MAX_VALUE : 0;
    }
    public int capacity(Aspect a) { return accepts(a) ? totalCapacity() : 0; }
    @Override public int insert(Aspect a, int n, boolean simulate) {
        if (n < 0) throw new IllegalArgumentException();
        // Insertion is capped by the free space left in the whole buffer, not per aspect. For
        // example, a trash jar holding 60 accepts at most 4 more. A negative amount throws.
        return accepts(a) ? buffer.insert(a, Math.min(n, Math.max(0, totalCapacity() - amount())), simulate) : 0;
    }
    @Override public int extract(Aspect a, int n, boolean simulate) {
        // Only the crucible gives essentia up. The jar and the brazier can only lose it through
        // their own ticks.
        return kind("crucible_souls") ? buffer.extract(a, n, simulate) : 0;
    }
    /**
     * The first aspect in the buffer stands for its contents. For the trash jar this is the only
     * aspect, because accepts() prevents mixing.
     */
    public Aspect aspect() { return buffer.contents().aspects().stream().findFirst().orElse(null); }
    public int amount() { return (int) buffer.contents().total(); }
    public int capacity() { return totalCapacity(); }
    public boolean accepts(Aspect a) {
        if (a == null) return false;
        if (kind("soul_brazier")) return a.equals(aspect("mortuus"));
        // The trash jar accepts the labelled aspect only, or any aspect if it has no label, and
        // while holding essentia it accepts only more of the same aspect.
        if (kind("trash_jar")) return (aspectFilter == null || a.equals(aspectFilter))
                && (amount() == 0 || a.equals(aspect()));
        return false;
    }
    public boolean acceptsPhials() { return kind("trash_jar"); }
    public boolean contains(Aspect a, int n) { return n >= 0 && contents().amount(a) >= n; }
    public int addToContainer(Aspect a, int n) { return n - insert(a, n, false); }
    /**
     * The simulated extract comes first so a partial removal never happens. Either the full amount
     * is taken or nothing is.
     */
    public boolean takeFromContainer(Aspect a, int n) { return n >= 0 && extract(a, n, true) == n && extract(a, n, false) == n; }

    public boolean connectable(Direction face) {
        // The crucible connects on every side except the top and only outputs. The trash jar
        // connects only on top and the brazier only on the bottom, and both only accept input.
        return kind("crucible_souls") ? face != Direction.UP : kind("trash_jar") ? face == Direction.UP : kind("soul_brazier") && face == Direction.DOWN;
    }
    public boolean canInput(Direction face) { return connectable(face) && !kind("crucible_souls"); }
    public boolean canOutput(Direction face) { return connectable(face) && kind("crucible_souls"); }
    public Aspect suctionType(Direction face) { return kind("soul_brazier") ? aspect("mortuus") : aspectFilter != null ? aspectFilter : aspect(); }
    /**
     * Suction is 8 for the trash jar and 128 for the brazier while they have room, and 0 when full
     * or on a side that cannot take input. The crucible always reports 0 because it never accepts
     * input.
     */
    public int suction(Direction face) { return canInput(face) && amount() < totalCapacity() ? kind("trash_jar") ? 8 : 128 : 0; }
    public int minimumSuction() { return kind("trash_jar") ? 8 : 0; }
    public Aspect essentiaType(Direction face) { return aspect(); }
    public int essentiaAmount(Direction face) { return aspect() == null ? 0 : contents().amount(aspect()); }
    public int takeEssentia(Aspect a, int n, Direction face) { return canOutput(face) ? extract(a, n, false) : 0; }
    public int addEssentia(Aspect a, int n, Direction face) { return canInput(face) ? insert(a, n, false) : 0; }

    /**
     * Saves everything except targetMobId. The drain target is lost on reload, while drainTicks is
     * kept and runs out without any hits.
     */
    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("items", items.serializeNBT());
        tag.m_128365_("buffer", buffer.save());
        tag.m_128365_("template", template.m_41739_(new CompoundTag()));
        CompoundTag rest = new CompoundTag();
        AspectNbt.write(rest, remaining);
        tag.m_128365_("remaining", rest);
        CompoundTag total = new CompoundTag();
        AspectNbt.write(total, totalAspects);
        tag.m_128365_("totalAspects", total);
        tag.m_128405_("progress", progress);
        tag.m_128405_("warmup", warmup);
        tag.m_128405_("space", space);
        tag.m_128405_("vis", vis);
        tag.m_128350_("flux", flux);
        tag.m_128405_("storedWarp", storedWarp);
        tag.m_128379_("active", active);
        tag.m_128379_("crafting", crafting);
        tag.m_128379_("powered", powered);
        tag.m_128405_("drainTicks", drainTicks);
        if (owner != null) tag.m_128362_("owner", owner);
        if (aspectFilter != null) tag.m_128359_("aspectFilter", aspectFilter.tag());
        tag.m_128359_("labelFacing", labelFacing.m_122433_());
        tag.m_128405_("lavaRemainder", lavaRemainder);
    }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        items.deserializeNBT(tag.m_128469_("items"));
        buffer.load(tag.m_128469_("buffer"));
        template = ItemStack.m_41712_(tag.m_128469_("template"));
        remaining = AspectNbt.read(tag.m_128469_("remaining"), TCAspects.catalog()).amounts();
        // Older data without totalAspects loads as empty amounts instead of failing.
        totalAspects = tag.m_128441_("totalAspects") ? AspectNbt.read(tag.m_128469_("totalAspects"), TCAspects.catalog()).amounts() : new AspectAmounts();
        progress = tag.m_128451_("progress");
        warmup = tag.m_128451_("warmup");
        space = tag.m_128451_("space");
        vis = tag.m_128451_("vis");
        flux = tag.m_128457_("flux");
        storedWarp = tag.m_128451_("storedWarp");
        active = tag.m_128471_("active");
        crafting = tag.m_128471_("crafting");
        powered = tag.m_128471_("powered");
        drainTicks = tag.m_128451_("drainTicks");
        // targetMobId only comes from the update tag, so after a disk load it is always -1.
        targetMobId = tag.m_128441_("targetMobId") ? tag.m_128451_("targetMobId") : -1;
        owner = tag.m_128403_("owner") ? tag.m_128342_("owner") : null;
        // An aspect id that no longer exists in the catalog drops the label instead of failing.
        aspectFilter = tag.m_128441_("aspectFilter") ? TCAspects.catalog().find(tag.m_128461_("aspectFilter")).orElse(null) : null;
        Direction dir = Direction.m_122402_(tag.m_128461_("labelFacing"));
        labelFacing = dir == null || !dir.m_122434_().m_122479_() ? Direction.NORTH : dir;
        lavaRemainder = tag.m_128451_("lavaRemainder");
    }

    /**
     * The update tag carries the whole saved state, items included, plus the drain target's
     * runtime id, which is not saved since it means another entity after a reload.
     */
    @Override public CompoundTag m_5995_() { CompoundTag tag = m_187482_(); tag.m_128405_("targetMobId", targetMobId); return tag; }
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.m_195640_(this); }
    @Override public Component m_5446_() { return Component.m_237115_("block.obvabex." + kind()); }
    @Override public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return new ThinkTankMenu(id, inventory, this); }

    @Override public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Both urns expose their fluid only from the top or from an unsided query.
        if (capability == ForgeCapabilities.FLUID_HANDLER && kind().endsWith("urn") && (side == null || side == Direction.UP))
            return fluidCapability.cast();
        // The think tank's top face gets the insert-only view and its other faces the extract-only
        // view. The replicator uses the extract-only view on every face.
        if (capability == ForgeCapabilities.ITEM_HANDLER && (kind("think_tank") || kind("replicator")))
            return (kind("think_tank") && side == Direction.UP ? inputCapability : itemCapability).cast();
        return super.getCapability(capability, side);
    }

    /**
     * The wrapped handlers are invalidated together with the inherited ones, so cached references
     * are notified when the block entity is removed.
     */
    @Override public void invalidateCaps() { super.invalidateCaps(); itemCapability.invalidate(); inputCapability.invalidate(); fluidCapability.invalidate(); }
    /**
     * New lazy wrappers are created because an invalidated LazyOptional cannot be reused.
     */
    @Override public void reviveCaps() { super.reviveCaps(); itemCapability = LazyOptional.of(() -> automation(false));
        inputCapability = LazyOptional.of(() -> automation(true));
        fluidCapability = LazyOptional.of(UrnFluid::new); }
    public AABB getRenderBoundingBox() {
        // The larger box keeps the think tank's wide particle ring rendering when the block itself
        // is at the edge of view.
        return new AABB(f_58858_).m_82400_(kind("think_tank") ? 3.0D : 1.0D);
    }

    public Packet m_58483_() { return getUpdatePacket(); }

    /**
     * Exposes an urn as a tank that can be drained but not filled. Water is effectively endless,
     * while lava drains the vis-backed store.
     */
    private final class UrnFluid implements IFluidHandler {
        private Fluid fluid() { return kind("everfull_urn") ? Fluids.f_76193_ : Fluids.f_76195_; }
        @Override public int getTanks() { return 1; }
        @Override public FluidStack getFluidInTank(int tank) {
            // The everfull urn always reports 9999 mB. The everburn urn reports its real stored
            // amount.
            return new FluidStack(fluid(), kind("everfull_urn") ? 9999 : vis * 250 + lavaRemainder);
        }
        @Override public int getTankCapacity(int tank) { return kind("everfull_urn") ? 9999 : 4000; }
        @Override public boolean isFluidValid(int tank, FluidStack stack) { return false; }
        @Override public int fill(FluidStack stack, FluidAction action) { return 0; }
        @Override public FluidStack drain(FluidStack stack, FluidAction action) {
            return stack.getFluid() == fluid() ? drain(stack.getAmount(), action) : FluidStack.EMPTY;
        }
        @Override public FluidStack drain(int amount, FluidAction action) {
            if (amount <= 0) return FluidStack.EMPTY;
            // Water drains up to 999999 mB per request without using anything up. Lava is capped
            // at what is stored.
            int drained = Math.min(amount, kind("everfull_urn") ? 999999 : vis * 250 + lavaRemainder);
            if (action.execute() && kind("everburn_urn") && drained > 0) {
                // The rest is split back into whole units and a remainder. For example, vis 3 with
                // remainder 100 is 850 mB, and draining 400 leaves 450, which becomes vis 1 with
                // remainder 200.
                int total = vis * 250 + lavaRemainder - drained;
                vis = total / 250; lavaRemainder = total % 250; sync();
            }
            return drained == 0 ? FluidStack.EMPTY : new FluidStack(fluid(), drained);
        }
    }

    /**
     * Reaches the optional apothecary API through reflection so the class still works when that
     * API is absent. The lookups are cached once in static fields.
     */
    private static final class BotaniaBridge {
        private static boolean initialized;
        private static Class<?> apothecaryClass;
        private static Method getFluid, setFluid;
        private static Object stateEmpty, stateWater;

        private static void init() {
            // The flag is set before the lookups, so a failure is not retried. The bridge then
            // stays disabled for the whole session.
            if (initialized) return;
            initialized = true;
            try {
                apothecaryClass = Class.forName("vazkii.botania.api.block.PetalApothecary");
                Class<?> stateClass = Class.forName("vazkii.botania.api.block.PetalApothecary$State");
                getFluid = apothecaryClass.getMethod("getFluid");
                setFluid = apothecaryClass.getMethod("setFluid", stateClass);
                @SuppressWarnings({"rawtypes", "unchecked"})
                Enum<?> empty = Enum.valueOf((Class<Enum>) stateClass, "EMPTY");
                @SuppressWarnings({"rawtypes", "unchecked"})
                Enum<?> water = Enum.valueOf((Class<Enum>) stateClass, "WATER");
                stateEmpty = empty;
                stateWater = water;
            } catch (Throwable ignored) {
                // A null apothecaryClass is the single switch that turns both bridge methods into
                // no-ops.
                apothecaryClass = null;
            }
        }

        static boolean isEmptyApothecary(BlockEntity be) {
            init();
            if (apothecaryClass == null || !apothecaryClass.isInstance(be)) return false;
            // The fluid state is compared by identity, which works because enum constants are
            // singletons.
            try { return getFluid.invoke(be) == stateEmpty; } catch (Throwable ignored) { return false; }
        }

        static void fillApothecary(BlockEntity be) {
            init();
            if (apothecaryClass == null || !apothecaryClass.isInstance(be)) return;
            try {
                setFluid.invoke(be, stateWater);
                be.m_6596_();
                // After the fluid state is set, the entity is marked dirty and a neighbour update
                // is sent so the change becomes visible around it.
                if (be.m_58904_() != null) be.m_58904_().m_46717_(be.m_58899_(), be.m_58900_().m_60734_());
            } catch (Throwable ignored) {}
        }
    }
}
