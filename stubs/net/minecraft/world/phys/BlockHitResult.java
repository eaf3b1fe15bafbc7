// Stand-in for Minecraft's BlockHitResult: only the members this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public record BlockHitResult(Vec3 m_82450_, Direction m_82434_, BlockPos m_82425_, boolean inside) {
}
