/*
 * Holds a bound block's link (a color plus a network string) and resolves chest items and jar
 * essentia through BoundNetworks, so all blocks with the same key share one store. Calls made on a
 * ServerLevel go to the shared store, and other calls fall back to local copies filled from the
 * update tag. tick drives the chest's open state, a jar's pull from a transport above, and
 * resyncing. It polls each network revision so that changes made through another bound block reach
 * clients. The essentia interfaces are all implemented on top of insert, extract and contents, and
 * they report nothing useful for a chest.
 */
package obvabex;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaTransport;
import tc4revival.content.RevealedAspectContainer;

import thaumcraft.api.aspects.IEssentiaStorage;
import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.aspects.IEssentiaVessel;

public class BoundEntity extends BlockEntity implements IEssentiaStorage, IEssentiaVessel, IEssentiaTransport, RevealedAspectContainer {
    /**
     * Empty until onLoad on a ServerLevel assigns a random UUID; while it is empty, chest() and
     * contents() use the local copies, and insert and extract return 0.
     */
    public String network = "";
    public int color;
    /**
     * lid moves toward 1 while open is true and toward 0 otherwise, 0.1 per tick; previousLid
     * keeps the prior tick's value.
     */
    public float lid;
    public float previousLid;
    /**
     * Set to 80 after a jar change or a detected network change, then counted down by one per tick
     * on both sides.
     */
    public int accessTicks;
    public Aspect aspectFilter;
    public Direction labelFacing = Direction.NORTH;
    private boolean open;
    /**
     * Filled only by m_142466_ from a "contents" entry, which only the update tag writes.
     */
    private AspectAmounts clientContents = new AspectAmounts();
    /**
     * A local 27-slot container and its wrapper, used whenever no shared chest can be resolved.
     */
    private final SimpleContainer clientInventory = new SimpleContainer(27);
    private final InvWrapper clientWrapper = new InvWrapper(clientInventory);
    /**
     * The capability is recreated in reviveCaps after invalidateCaps has invalidated it.
     */
    private LazyOptional<IItemHandler> inventory = LazyOptional.of(this::dynamicInventory);
    /**
     * lastKey and lastRevision record the network revision tick last saw; snapshotInitialized
     * false makes the next check only record a new baseline.
     */
    private boolean snapshotInitialized;
    private String lastKey = "";
    private long lastRevision = -1L;
    /**
     * The metadata as of the last sync(); metaChanged compares the live fields against these.
     */
    private boolean lastSyncedOpen;
    private String lastSyncedNetwork = "";
    private int lastSyncedColor = -1;
    private Aspect lastSyncedFilter;
    private Direction lastSyncedFacing = Direction.NORTH;

    public BoundEntity(BlockPos pos, BlockState state) {
        super(ExplorationMod.BOUND.get(), pos, state);
    }

    public boolean isJar() {
        return m_58900_().m_60734_() == ExplorationMod.block("bound_jar");
    }

    public String key() {
        // For example, color 3 and network "abc" give the key "3:abc", so two blocks must match in
        // both to share storage.
        return color + ":" + network;
    }

    public SimpleContainer chest() {
        // Resolves the shared container on every call, so changing the network or color switches
        // storage immediately.
        return f_58857_ instanceof ServerLevel server && !network.isEmpty() ? BoundNetworks.get(server).chest(key()) : clientInventory;
    }

    private InvWrapper chestWrapper() {
        return f_58857_ instanceof ServerLevel server && !network.isEmpty() ? BoundNetworks.get(server).chestWrapper(key()) : clientWrapper;
    }

    private IEssentiaStorage storage() {
        // Casts the level without checking, so callers must already know it is a ServerLevel with
        // a non-empty network.
        return BoundNetworks.get((ServerLevel) f_58857_).jar(key());
    }

    public void initialize(String network, int color) {
        this.network = network;
        this.color = color;
        m_6596_();
        // Marks the entity for saving and pushes the new key to clients in one step.
        sync();
    }

    public void setLabel(Aspect filter, Direction facing) {
        aspectFilter = filter;
        // A facing that fails the axis check m_122479_ on its m_122434_ axis is stored as NORTH.
        labelFacing = facing.m_122434_().m_122479_() ? facing : Direction.NORTH;
        m_6596_();
        sync();
    }

    public void removeLabel() {
        aspectFilter = null;
        m_6596_();
        sync();
    }

    private IItemHandler dynamicInventory() {
        // Every method resolves chest() or chestWrapper() when it is called, so the exposed
        // handler follows the current key.
        return new IItemHandler() {
            public int getSlots() { return 27; }
            public ItemStack getStackInSlot(int slot) { return chest().m_8020_(slot); }
            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return chestWrapper().insertItem(slot, stack, simulate); }
            public ItemStack extractItem(int slot, int amount, boolean simulate) { return chestWrapper().extractItem(slot, amount, simulate); }
            public int getSlotLimit(int slot) { return 64; }
            public boolean isItemValid(int slot, ItemStack stack) { return true; }
        };
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Gives a freshly placed or keyless block a unique network, so it starts with storage of
        // its own.
        if (f_58857_ instanceof ServerLevel && network.isEmpty()) initialize(UUID.randomUUID().toString(), color);
    }

    private void recordSyncedMeta() {
        lastSyncedOpen = open;
        lastSyncedNetwork = network;
        lastSyncedColor = color;
        lastSyncedFilter = aspectFilter;
        lastSyncedFacing = labelFacing;
    }

    /**
     * The network is compared by value, but the filter and facing are compared by reference.
     */
    private boolean metaChanged() {
        return open != lastSyncedOpen
                || color != lastSyncedColor
                || !Objects.equals(network, lastSyncedNetwork)
                || aspectFilter != lastSyncedFilter
                || labelFacing != lastSyncedFacing;
    }

    private long currentNetworkRevision(ServerLevel server, String storageKey) {
        // Without a network there is no shared store, so the revision is a constant 0.
        if (network.isEmpty()) {
            return 0L;
        }
        BoundNetworks nets = BoundNetworks.get(server);
        // Jars and chests keep separate revision counters in BoundNetworks.
        return isJar() ? nets.jarRevision(storageKey) : nets.chestRevision(storageKey);
    }

    public void sync() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // The snapshot is recorded before the update goes out, so tick's metaChanged check
            // does not send the same metadata twice.
            recordSyncedMeta();
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public void tick() {
        if (f_58857_ != null && f_58857_.f_46443_) {
            previousLid = lid;
            // This branch only animates and returns; shared storage is touched only in the
            // ServerLevel path below. For example, starting from 0 the lid is fully open after 10
            // ticks.
            lid = Mth.m_14036_(lid + (open ? 0.1F : -0.1F), 0.0F, 1.0F);
            if (accessTicks > 0) accessTicks--;
            return;
        }
        if (!(f_58857_ instanceof ServerLevel server)) return;
        if (accessTicks > 0) accessTicks--;
        boolean jar = isJar();
        long gameTime = f_58857_.m_46467_();
        // Every 5 ticks the chest counts as open while BoundNetworks reports one or more viewers
        // on its key; a change is synced and played as a sound.
        if (!jar && gameTime % 5L == 0L) {
            boolean next = !network.isEmpty() && BoundNetworks.get(server).chestViewers(key()) > 0;
            if (next != open) {
                open = next;
                sync();
                // The pitch is 0.9 plus a tenth of m_188501_().
                f_58857_.m_5594_(null, f_58858_, open ? SoundEvents.f_11749_ : SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, 0.9F + f_58857_.f_46441_.m_188501_() * 0.1F);
            }
        }
        // Jars pull essentia from a transport block above them
        if (jar && gameTime % 5L == 0L && amount() < 64 && f_58857_.m_46805_(f_58858_.m_7494_()) && f_58857_.m_7702_(f_58858_.m_7494_()) instanceof EssentiaTransport source && source.connectable(Direction.DOWN) && source.canOutput(Direction.DOWN) && source.suction(Direction.DOWN) < suction(Direction.UP) && source.minimumSuction() <= suction(Direction.UP)) {
            // The pull only runs when the source's suction is below the jar's 40 and the source's
            // minimum suction is at most 40.
            Aspect aspect = source.essentiaType(Direction.DOWN);
            // A simulated insert of 1 runs first, and the real insert then receives whatever
            // takeEssentia actually gave up, which may be 0.
            if (aspect != null && insert(aspect, 1, true) > 0) insert(aspect, source.takeEssentia(aspect, 1, Direction.DOWN), false);
        }
        // Resync when another block bound to the same network changed the shared storage
        if (gameTime % 5L == 0L) {
            String k = key();
            long rev = currentNetworkRevision(server, k);
            // The first check, or the first after the key changes, records the revision without
            // syncing, because no change has been seen yet.
            if (!snapshotInitialized || !k.equals(lastKey)) {
                lastKey = k;
                lastRevision = rev;
                recordSyncedMeta();
                snapshotInitialized = true;
            } else if (rev != lastRevision) {
                // A different revision means the shared store changed, so the block re-marks
                // itself and resyncs.
                lastRevision = rev;
                accessTicks = 80;
                m_6596_();
                sync();
                // Returns early and skips the metadata check below, since sync() has just recorded
                // it.
                return;
            }
        }
        // Runs every 10 ticks and catches metadata changes made without a sync() call.
        if (gameTime % 10L == 0L && metaChanged()) sync();
    }

    @Override
    public AspectAmounts contents() {
        // A chest always reports empty essentia. A jar reads shared storage on a ServerLevel, and
        // otherwise returns a copy of the last synced contents.
        return !isJar() ? new AspectAmounts() : f_58857_ instanceof ServerLevel && !network.isEmpty() ? storage().contents() : clientContents.copy();
    }

    public AspectAmounts revealedAspects() {
        return contents();
    }

    public int totalCapacity() {
        return isJar() ? 64 : 0;
    }

    public int capacity(Aspect aspect) {
        return isJar() && accepts(aspect) ? 64 : 0;
    }

    @Override
    public int insert(Aspect aspect, int amount, boolean simulate) {
        // Returns 0 without touching storage if any of these conditions fails.
        if (!(f_58857_ instanceof ServerLevel server) || !isJar() || network.isEmpty() || !accepts(aspect)) return 0;
        int changed = storage().insert(aspect, amount, simulate);
        if (changed > 0 && !simulate) {
            accessTicks = 80;
            // The revision after this entity's own write is recorded, so tick's comparison only
            // reacts to later changes.
            String k = key();
            lastKey = k;
            lastRevision = BoundNetworks.get(server).jarRevision(k);
            snapshotInitialized = true;
            m_6596_();
            sync();
        }
        return changed;
    }

    @Override
    public int extract(Aspect aspect, int amount, boolean simulate) {
        if (!(f_58857_ instanceof ServerLevel server) || !isJar() || network.isEmpty()) return 0;
        int changed = storage().extract(aspect, amount, simulate);
        if (changed > 0 && !simulate) {
            accessTicks = 80;
            String k = key();
            lastKey = k;
            lastRevision = BoundNetworks.get(server).jarRevision(k);
            snapshotInitialized = true;
            m_6596_();
            sync();
        }
        return changed;
    }

    public Aspect aspect() {
        return contents().view().keySet().stream().findFirst().orElse(null);
    }
    public int amount() {
        return (int) contents().total();
    }
    public int capacity() {
        return 64;
    }
    public boolean accepts(Aspect aspect) {
        // A jar holding 10 of one aspect accepts only that aspect. A filter restricts input even
        // when the jar is empty, and null is always rejected.
        return aspect != null && (aspectFilter == null || aspect.equals(aspectFilter)) && (amount() == 0 || aspect.equals(aspect()));
    }
    public boolean contains(Aspect aspect, int count) {
        return count >= 0 && contents().amount(aspect) >= count;
    }
    public boolean takeFromContainer(Aspect aspect, int count) {
        // All or nothing: the real extraction only runs after a simulated one reports the full
        // count. A negative count returns false.
        return count >= 0 && extract(aspect, count, true) == count && extract(aspect, count, false) == count;
    }
    public int addToContainer(Aspect aspect, int count) {
        // Returns the part that did not fit; for example, offering 10 when 4 fit returns 6.
        return count - insert(aspect, count, false);
    }
    public boolean acceptsPhials() {
        return isJar();
    }
    public boolean connectable(Direction face) {
        return isJar() && face == Direction.UP;
    }
    public boolean canInput(Direction face) {
        return connectable(face);
    }
    public boolean canOutput(Direction face) {
        return connectable(face);
    }
    public Aspect suctionType(Direction face) {
        return aspectFilter != null ? aspectFilter : aspect();
    }
    public int suction(Direction face) {
        // Only the top face of a jar pulls, and only until it holds 64; this value is also what
        // tick compares against a source above.
        return connectable(face) && amount() < 64 ? 40 : 0;
    }
    public int minimumSuction() {
        return 40;
    }
    public Aspect essentiaType(Direction face) {
        return aspect();
    }
    public int essentiaAmount(Direction face) {
        return amount();
    }
    public int takeEssentia(Aspect aspect, int count, Direction face) {
        return canOutput(face) ? extract(aspect, count, false) : 0;
    }
    public int addEssentia(Aspect aspect, int count, Direction face) {
        return canInput(face) ? insert(aspect, count, false) : 0;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("network", network);
        tag.m_128405_("color", color);
        if (aspectFilter != null) tag.m_128359_("aspectFilter", aspectFilter.tag());
        tag.m_128359_("labelFacing", labelFacing.m_122433_());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        network = tag.m_128461_("network");
        color = tag.m_128451_("color");
        // open, accessTicks and contents come only from the update tag, so these reads are skipped
        // or default when loading a save.
        open = tag.m_128471_("open");
        if (tag.m_128441_("accessTicks")) accessTicks = tag.m_128451_("accessTicks");
        aspectFilter = tag.m_128441_("aspectFilter") ? TCAspects.catalog().find(tag.m_128461_("aspectFilter")).orElse(null) : null;
        Direction dir = Direction.m_122402_(tag.m_128461_("labelFacing"));
        // Invalid or non-horizontal-axis names fall back to NORTH, as in setLabel.
        labelFacing = dir != null && dir.m_122434_().m_122479_() ? dir : Direction.NORTH;
        if (tag.m_128441_("contents")) clientContents = AspectNbt.read(tag.m_128469_("contents"), TCAspects.catalog()).amounts();
        // Forces tick to record a new revision baseline instead of treating the loaded state as a
        // change.
        snapshotInitialized = false;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("open", open);
        tag.m_128359_("network", network);
        tag.m_128405_("color", color);
        tag.m_128405_("accessTicks", accessTicks);
        if (aspectFilter != null) tag.m_128359_("aspectFilter", aspectFilter.tag());
        tag.m_128359_("labelFacing", labelFacing.m_122433_());
        CompoundTag contents = new CompoundTag();
        // The contents come from contents(), so on a ServerLevel clients receive the shared
        // store's essentia.
        AspectNbt.write(contents, contents());
        tag.m_128365_("contents", contents);
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Only the chest exposes an item handler; a jar passes every capability to the superclass.
        return !isJar() && capability == ForgeCapabilities.ITEM_HANDLER ? inventory.cast() : super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        inventory.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        inventory = LazyOptional.of(this::dynamicInventory);
    }

    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
