// Stand-in for Minecraft's TerrainParticle: only the members this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle extends Particle {
    protected float f_107663_ = 0.05F;

    /**
     * Ignores state and pos, which the game uses for the texture and tint.
     */
    public TerrainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, BlockState state, BlockPos pos) { super(level, x, y, z, xd, yd, zd); f_107226_ = 1; }
}
