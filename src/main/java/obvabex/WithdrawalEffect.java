package obvabex;

import java.util.function.Consumer;

import net.minecraft.server.TickTask;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import tc4revival.client.LegacyEffectIcon;
import tc4revival.content.TCBiomes;

/** Aspect withdrawal: removed at once in a tainted area, otherwise deals damage, more often at
 *  higher levels. */
public class WithdrawalEffect extends MobEffect {

    public WithdrawalEffect() {
        super(MobEffectCategory.HARMFUL, 0x800080);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // The interval halves per level: amplifier 0 acts every 20 ticks, 1 every 10, 2 every 5, 3
        // every 2, and 4 or more every tick. Math.max keeps 0 from being the divisor.
        return duration % Math.max(1, 20 >> amplifier) == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Runs only on the server. In a tainted spot the effect ends without dealing damage; the
        // removal waits for the server's task queue, since the entity is walking its effects now.
        if (entity.m_9236_().f_46443_) return;
        if (TCBiomes.isTainted(entity.m_9236_(), entity.m_20183_())) {
            entity.m_9236_().m_7654_().m_6937_(new TickTask(0, () -> entity.m_21195_(this)));
            return;
        }
        entity.m_6469_(ExplorationDamage.source(entity.m_9236_(), ExplorationDamage.WITHDRAWAL), 1.0f);
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new LegacyEffectIcon(0, 0));
    }
}
