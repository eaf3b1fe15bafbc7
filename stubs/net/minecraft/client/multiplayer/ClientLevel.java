// Stand-in for Minecraft's ClientLevel: only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/** The client's copy of a server level: block changes and block entity update tags arrive through mirror. */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(true, dimension); }

    /** Applies the server's block at pos and, when the server block entity sends an update packet, its update tag. */
    public void mirror(Level server, BlockPos pos) {
        m_7731_(pos, server.m_8055_(pos), 2);
        BlockEntity from = server.m_7702_(pos), to = m_7702_(pos);
        if (from != null && to != null && from.m_58483_() != null) to.handleUpdateTag(from.m_5995_());
    }
}
