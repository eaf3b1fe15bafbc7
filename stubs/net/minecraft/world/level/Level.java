// Stand-in for Minecraft's Level: only the members this mod calls.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;

public abstract class Level implements BlockAndTintGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Set<Long> unloaded = new HashSet<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, Integer> signals = new HashMap<>();
    private final List<Object[]> scheduled = new ArrayList<>();
    private DamageSources damageSources;
    private final RegistryAccess registryAccess = new RegistryAccess();
    private long gameTime;
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public DamageSources m_269111_() { if (damageSources == null) damageSources = new DamageSources(); return damageSources; }

    public LevelChunk m_6325_(int cx, int cz) { return chunks.computeIfAbsent(key(cx, cz), k -> new LevelChunk()); }
    public LevelChunk m_46745_(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    public List<LevelChunk> chunks() { return List.copyOf(chunks.values()); }
    private static long key(int cx, int cz) { return (long) cx << 32 | cz & 0xFFFFFFFFL; }
    public boolean m_46805_(BlockPos pos) { return !unloaded.contains(key(pos.m_123341_() >> 4, pos.m_123343_() >> 4)); }
    public void setChunkLoaded(int cx, int cz, boolean loaded) { if (loaded) unloaded.remove(key(cx, cz)); else unloaded.add(key(cx, cz)); }
    public LevelChunk chunkNow(int cx, int cz) { return unloaded.contains(key(cx, cz)) ? null : m_6325_(cx, cz); }

    public BlockState m_8055_(BlockPos pos) { return m_46745_(pos).m_8055_(pos); }
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    public BlockEntity m_7702_(BlockPos pos) { return m_46745_(pos).m_62954_().get(pos); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        LevelChunk chunk = m_46745_(pos);
        BlockState old = chunk.m_8055_(pos);
        if (old == state) return false;
        chunk.set(pos, state);
        boolean moving = (flags & 64) != 0;
        // The new state's onPlace hook is never run here, unlike Minecraft, whose chunk calls it
        // on the server after swapping the state.
        if (!f_46443_) old.m_60753_(this, pos, state, moving);
        else if (!old.m_60713_(state.m_60734_()) && old.m_155947_()) m_46747_(pos);
        if (state.m_155947_()) {
            BlockEntity be = m_7702_(pos);
            if (be == null) {
                be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (be != null) m_151523_(be);
            } else be.m_155250_(state);
        }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (moving ? 64 : 0)); }

    /**
     * The drop flag is ignored, so no items fall and no break effect plays, unlike Minecraft,
     * which drops the block's resources when it is true.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3);
    }

    public void m_151523_(BlockEntity be) {
        if (!be.m_58903_().m_155262_(m_8055_(be.m_58899_()))) return;
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity old = m_46745_(be.m_58899_()).m_62954_().put(be.m_58899_(), be);
        if (old != null && old != be) old.m_7651_();
        be.onLoad();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = m_46745_(pos).m_62954_().remove(pos);
        if (be != null) be.m_7651_();
    }

    /**
     * These three do nothing here, unlike Minecraft, where they send the change to clients, mark
     * the chunk unsaved and notify comparators.
     */
    public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {}
    public void m_151543_(BlockPos pos) {}
    public void m_46717_(BlockPos pos, Block block) {}

    public void m_46672_(BlockPos pos, Block from) {
        // Neighbours are told in Direction.values() order, unlike Minecraft, which uses west,
        // east, down, up, north, south.
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            m_8055_(n).m_60690_(this, n, from, pos, false);
        }
    }

    public void setSignal(BlockPos pos, int power) { if (power > 0) signals.put(pos.m_7949_(), power); else signals.remove(pos); }

    public int m_277086_(BlockPos pos, Direction dir) {
        return Math.max(signals.getOrDefault(pos, 0), m_8055_(pos).m_60746_(this, pos, dir));
    }

    public boolean m_276867_(BlockPos pos) {
        for (Direction d : Direction.values()) if (m_277086_(pos.m_121945_(d), d) > 0) return true;
        return false;
    }

    /**
     * Only positions in chunks marked unloaded are refused here, unlike Minecraft, whose Level
     * allows all and whose server level checks spawn protection and the world border.
     */
    public boolean m_7966_(Player player, BlockPos pos) { return m_46805_(pos); }

    public void m_186460_(BlockPos pos, Block block, int delay) { scheduled.add(new Object[]{pos.m_7949_(), block, gameTime + delay}); }

    /**
     * Sounds are only recorded in the list here, never sent to players as Minecraft's server level
     * does.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { record(sounds, sound); }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { record(sounds, sound); }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { record(sounds, sound); }
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { record(particles, particle); }

    protected static <T> void record(List<T> list, T value) {
        if (list.size() > 10000) list.subList(0, 5000).clear();
        list.add(value);
    }

    /**
     * The interaction mode is ignored, no block is broken, and line-of-sight exposure and
     * knockback are skipped, unlike Minecraft.
     */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        explosions.add(explosion);
        if (f_46443_) return explosion;
        double reach = radius * 2;
        Vec3 center = new Vec3(x, y, z);
        for (LivingEntity e : m_6443_(LivingEntity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> e != source)) {
            double impact = 1 - Math.sqrt(e.m_20238_(center)) / reach;
            if (impact > 0) e.m_6469_(m_269111_().m_269093_(explosion), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
        return explosion;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    /**
     * Always accepts, replacing any entity with the same id, unlike Minecraft, which refuses an
     * entity whose UUID is already present and returns false.
     */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity.m_19879_()); }
    public List<Entity> entities() { return List.copyOf(entities.values()); }
    public Entity m_6815_(int id) { return entities.get(id); }
    public net.minecraft.server.MinecraftServer m_7654_() { return null; }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p) players.add(p);
        return players;
    }

    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public Player m_45924_(double x, double y, double z, double distance, boolean excludeCreative) {
        Player best = null;
        double bestDist = -1;
        for (Player p : m_6907_()) {
            if (p.m_5833_() || excludeCreative && p.m_150110_().f_35937_) continue;
            double d = p.m_20275_(x, y, z);
            if ((distance < 0 || d < distance * distance) && (best == null || d < bestDist)) { best = p; bestDist = d; }
        }
        return best;
    }

    public Player m_45930_(Entity from, double distance) { return m_45924_(from.m_20185_(), from.m_20186_(), from.m_20189_(), distance, false); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> !e.m_5833_()); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values())
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        if (this instanceof ServerLevel server) {
            List<Object[]> due = new ArrayList<>();
            scheduled.removeIf(t -> (long) t[2] <= gameTime && due.add(t));
            for (Object[] t : due) {
                BlockPos pos = (BlockPos) t[0];
                BlockState state = m_8055_(pos);
                if (state.m_60713_((Block) t[1])) state.m_60734_().m_213897_(state, server, pos, f_46441_);
            }
        }
        for (Entity e : entities()) if (!e.m_213877_()) e.m_8119_();
        for (LevelChunk chunk : chunks())
            for (BlockEntity be : List.copyOf(chunk.m_62954_().values())) {
                if (be.m_58901_() || m_7702_(be.m_58899_()) != be) continue;
                BlockState state = m_8055_(be.m_58899_());
                BlockEntityTicker ticker = state.m_155944_(this, be.m_58903_());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
    }
}
