// Stand-in for tc4revival's SmallTaintacleEntity: only the members this mod calls.
package tc4revival.content;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SmallTaintacleEntity extends Monster implements TaintedMob {
    public SmallTaintacleEntity(EntityType<? extends SmallTaintacleEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder attributes() { return Monster.m_33035_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22281_, 2.0D); }

    @Override public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        LivingEntity target = m_5448_();
        if (f_19797_ % 10 == 0 && (target == null || !target.m_6084_())) {
            var nearest = m_9236_().m_45930_(this, 8.0D);
            if (nearest != null) m_6710_(nearest);
            target = m_5448_();
        }
        if (target != null && target.m_6084_() && f_19797_ % 20 == 0 && m_20280_(target) < 4.0D) m_7327_(target);
    }
}
