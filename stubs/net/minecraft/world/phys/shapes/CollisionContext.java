// Stand-in for Minecraft's CollisionContext: only the members this mod calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() { return Empty.INSTANCE; }
    final class Empty implements CollisionContext { static final Empty INSTANCE = new Empty(); }
}
