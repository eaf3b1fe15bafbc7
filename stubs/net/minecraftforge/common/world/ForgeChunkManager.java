// Stand-in for Forge's ForgeChunkManager: only the members this mod calls.
package net.minecraftforge.common.world;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ForgeChunkManager {
    private static final Map<String, LoadingValidationCallback> CALLBACKS = new HashMap<>();
    private record Ticket(String mod, BlockPos owner, int cx, int cz, boolean ticking) {}
    public interface LoadingValidationCallback { void validateTickets(ServerLevel level, TicketHelper ticketHelper); }

    public static void setForcedChunkLoadingCallback(String modId, LoadingValidationCallback callback) { CALLBACKS.put(modId, callback); }

    public static boolean forceChunk(ServerLevel level, String modId, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        Tickets data = Tickets.of(level);
        Ticket t = new Ticket(modId, owner.m_7949_(), chunkX, chunkZ, ticking);
        // Only the ticket record changes here; Forge also force-loads the chunk in the level.
        return data.changed(add ? data.set.add(t) : data.set.remove(t));
    }

    public static boolean isForced(ServerLevel level, int chunkX, int chunkZ) { return Tickets.of(level).set.stream().anyMatch(t -> t.cx == chunkX && t.cz == chunkZ); }

    public static void reload(ServerLevel level) {
        Tickets data = Tickets.of(level);
        for (String mod : data.set.stream().map(Ticket::mod).distinct().toList()) {
            LoadingValidationCallback callback = CALLBACKS.get(mod);
            if (callback != null) callback.validateTickets(level, new TicketHelper(data, mod));
            else data.changed(data.set.removeIf(t -> t.mod.equals(mod)));
        }
    }

    public static class TicketHelper {
        private final Tickets data;
        private final String mod;
        private TicketHelper(Tickets data, String mod) { this.data = data; this.mod = mod; }
        /**
         * Ticking and non-ticking tickets are merged into one set here; Forge returns a pair of
         * sets, one for each kind.
         */
        public Map<BlockPos, Set<Long>> getBlockTickets() {
            Map<BlockPos, Set<Long>> map = new LinkedHashMap<>();
            for (Ticket t : data.set) if (t.mod.equals(mod)) map.computeIfAbsent(t.owner, k -> new LinkedHashSet<>()).add(t.cx & 0xFFFFFFFFL | (long) t.cz << 32);
            return map;
        }
        public void removeAllTickets(BlockPos owner) { data.changed(data.set.removeIf(t -> t.mod.equals(mod) && t.owner.equals(owner))); }
    }

    private static class Tickets extends SavedData {
        final Set<Ticket> set = new LinkedHashSet<>();
        static Tickets of(ServerLevel level) { return level.m_8895_().m_164861_(Tickets::load, Tickets::new, "chunks"); }
        boolean changed(boolean changed) { if (changed) m_77762_(); return changed; }

        static Tickets load(CompoundTag tag) {
            Tickets data = new Tickets();
            for (Tag e : tag.m_128437_("tickets", 10)) {
                CompoundTag t = (CompoundTag) e;
                data.set.add(new Ticket(t.m_128461_("mod"), new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z")), t.m_128451_("cx"), t.m_128451_("cz"), t.m_128471_("ticking")));
            }
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            for (Ticket t : set) {
                CompoundTag e = new CompoundTag();
                e.m_128359_("mod", t.mod);
                e.m_128405_("x", t.owner.m_123341_()); e.m_128405_("y", t.owner.m_123342_()); e.m_128405_("z", t.owner.m_123343_());
                e.m_128405_("cx", t.cx); e.m_128405_("cz", t.cz);
                e.m_128379_("ticking", t.ticking);
                list.add(e);
            }
            tag.m_128365_("tickets", list);
            return tag;
        }
    }
}
