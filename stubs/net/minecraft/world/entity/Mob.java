// Stand-in for Minecraft's Mob: only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    protected int f_21364_;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_); }

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        this.target = event.getNewTarget();
    }

    /**
     * Unlike the game, only the attack damage attribute counts: no enchantment bonus, knockback or
     * fire aspect is applied.
     */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_9236_().m_269111_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    @Override public int m_213860_() { return f_21364_; }
}
