package obvabex;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import tc4revival.content.SmallTaintacleEntity;

/** The tentacle ring's summon: a small taintacle that never targets a player. */
public class TaintacleMinion extends SmallTaintacleEntity {
    public TaintacleMinion(EntityType<? extends TaintacleMinion> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_6710_(LivingEntity target) {
        super.m_6710_(target instanceof Player ? null : target);
    }
}
