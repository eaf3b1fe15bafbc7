// Stand-in for tc4revival's TCBiomes: only the members this mod calls.
package tc4revival.content;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public final class TCBiomes {
    public static final ResourceLocation TAINTED_LAND = new ResourceLocation("thaumcraft", "tainted_land");

    static final class Columns extends SavedData {
        final Map<String, String> biomes = new HashMap<>();
        static Columns get(ServerLevel level) { return level.m_8895_().m_164861_(Columns::load, Columns::new, "thaumcraft_biomes"); }
        static Columns load(CompoundTag tag) { Columns c = new Columns(); for (String k : tag.m_128431_()) c.biomes.put(k, tag.m_128461_(k)); return c; }
        @Override public CompoundTag m_7176_(CompoundTag tag) { biomes.forEach(tag::m_128359_); return tag; }
    }

    static String column(BlockPos pos) { return pos.m_123341_() + "," + pos.m_123343_(); }

    public static boolean isTainted(Level level, BlockPos pos) {
        return level instanceof ServerLevel s && TAINTED_LAND.toString().equals(Columns.get(s).biomes.get(column(pos)));
    }
}
