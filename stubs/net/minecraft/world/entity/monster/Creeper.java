// Stand-in for Minecraft's Creeper: only the members this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private int swellDir = -1;
    private int f_32270_;
    private final int f_32271_ = 30;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    public int m_32310_() { return swellDir; }
    public void m_32283_(int dir) { swellDir = dir; }

    @Override
    public void m_8119_() {
        if (m_6084_()) {
            f_32270_ = Math.max(0, f_32270_ + swellDir);
            if (f_32270_ >= f_32271_ && !m_9236_().f_46443_) {
                // Always radius 3; the game doubles it for a charged creeper and also spawns a
                // lingering cloud of the creeper's effects.
                m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 3, net.minecraft.world.level.Level.ExplosionInteraction.MOB);
                m_146870_();
                return;
            }
        }
        super.m_8119_();
    }
}
