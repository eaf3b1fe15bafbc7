// Stand-in for tc4revival's KnowledgeSavedData: only the members this mod calls.
package tc4revival.research;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class KnowledgeSavedData extends SavedData {
    private final Map<UUID, PlayerKnowledge> players = new HashMap<>();

    public static KnowledgeSavedData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(KnowledgeSavedData::load, KnowledgeSavedData::new, "thaumcraft_knowledge");
    }

    public <R> R update(UUID player, IntUnaryOperator random, Function<PlayerKnowledge, R> change) {
        R result = change.apply(players.computeIfAbsent(player, u -> new PlayerKnowledge()));
        m_77762_();
        return result;
    }

    static KnowledgeSavedData load(CompoundTag tag) {
        KnowledgeSavedData data = new KnowledgeSavedData();
        for (String id : tag.m_128431_()) {
            PlayerKnowledge k = data.players.computeIfAbsent(UUID.fromString(id), u -> new PlayerKnowledge());
            for (PlayerKnowledge.WarpKind w : PlayerKnowledge.WarpKind.values()) k.setWarp(w, tag.m_128469_(id).m_128451_(w.name()));
        }
        return data;
    }

    @Override public CompoundTag m_7176_(CompoundTag tag) {
        players.forEach((id, k) -> { CompoundTag t = new CompoundTag(); k.warp.forEach((w, n) -> t.m_128405_(w.name(), n)); tag.m_128365_(id.toString(), t); });
        return tag;
    }
}
