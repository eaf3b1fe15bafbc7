/*
 * A small taintacle that chooses its own targets. Each server tick, if it has no living target, it
 * takes the closest hostile mob that is alive and not tainted. Every target assignment goes
 * through the override, which turns a player into no target. The choice happens before the parent
 * tick, so the parent acts on the new target in that same tick.
 */
package obvabex;

import java.util.Comparator;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import tc4revival.content.SmallTaintacleEntity;
import tc4revival.content.TaintedMob;

/** The tentacle ring's summon: a small taintacle that fights hostile mobs and never targets a player. */
public class TaintacleMinion extends SmallTaintacleEntity {
    public TaintacleMinion(EntityType<? extends TaintacleMinion> type, Level level) {
        super(type, level);
    }

    /** Without a live target, takes the nearest hostile mob within 8 blocks that is not tainted. */
    @Override
    public void m_8119_() {
        LivingEntity target = m_5448_();
        // The search box grows by 8 on every side, a cube. The squared-distance limit of 64 trims
        // it to a sphere of radius 8, and min then takes the closest mob left.
        if (!m_9236_().f_46443_ && (target == null || !target.m_6084_()))
            m_9236_().m_6443_(Monster.class, m_20191_().m_82400_(8), m -> !(m instanceof TaintedMob) && m.m_6084_() && m_20280_(m) <= 64)
                    .stream().min(Comparator.comparingDouble(this::m_20280_)).ifPresent(this::m_6710_);
        super.m_8119_();
    }

    @Override
    public void m_6710_(LivingEntity target) {
        // Passing null clears the target. So any caller that sets a player, the parent's own logic
        // included, leaves the minion without a target rather than keeping the old one.
        super.m_6710_(target instanceof Player ? null : target);
    }
}
