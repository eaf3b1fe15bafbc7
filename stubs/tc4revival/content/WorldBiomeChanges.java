// Stand-in for tc4revival's WorldBiomeChanges: only the members this mod calls.
package tc4revival.content;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public final class WorldBiomeChanges {
    public static void changeColumns(ServerLevel level, List<BlockPos> columns, ResourceLocation biome) {
        TCBiomes.Columns data = TCBiomes.Columns.get(level);
        for (BlockPos pos : columns) data.biomes.put(TCBiomes.column(pos), biome.toString());
        data.m_77762_();
    }
}
