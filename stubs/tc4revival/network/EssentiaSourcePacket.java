// Stand-in for tc4revival's EssentiaSourcePacket: only the members this mod calls.
package tc4revival.network;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public record EssentiaSourcePacket(BlockPos target, BlockPos source, int color) {
    public static final List<EssentiaSourcePacket> SENT = new ArrayList<>();
    public static void send(ServerLevel level, BlockPos target, BlockPos source, int color) { SENT.add(new EssentiaSourcePacket(target, source, color)); }
}
