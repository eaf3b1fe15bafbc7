// Stand-in for Thaumcraft API's EssentiaStorageApi: only the members this mod calls.
package thaumcraft.api.aspects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class EssentiaStorageApi {
    private static final IEssentiaStorage NONE = new EssentiaBuffer(0, a -> false, () -> {});

    public static IEssentiaStorage atInventory(ServerLevel level, BlockPos pos) { return level.m_7702_(pos) instanceof IEssentiaStorage s ? s : NONE; }
}
