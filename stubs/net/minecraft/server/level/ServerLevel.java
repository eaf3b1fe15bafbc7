// Stand-in for Minecraft's ServerLevel: only the members this mod calls.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<String, CompoundTag> disk;
    private DimensionDataStorage dataStorage;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    public ClientLevel client;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> disk) {
        super(false, dimension);
        this.server = server;
        this.disk = disk;
        this.dataStorage = new DimensionDataStorage(disk);
    }

    @Override public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public ServerChunkCache m_7726_() { return chunkSource; }

    /**
     * Not in Minecraft: calls m_78151_ on the storage, then rebuilds it over the same disk map.
     */
    public void reloadSavedData() {
        dataStorage.m_78151_();
        dataStorage = new DimensionDataStorage(disk);
    }

    /**
     * Returns count; Minecraft returns how many players the particles were sent to.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record(particles, particle);
        return count;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {
        if (client != null) client.mirror(this, pos);
    }
}
