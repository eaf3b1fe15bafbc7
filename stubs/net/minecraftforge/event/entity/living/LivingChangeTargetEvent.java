// Stand-in for Forge's LivingChangeTargetEvent: only the members this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingChangeTargetEvent extends LivingEvent {
    private LivingEntity newTarget;
    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) { super(entity); newTarget = originalTarget; }
    public LivingEntity getNewTarget() { return newTarget; }
    public void setNewTarget(LivingEntity newTarget) { this.newTarget = newTarget; }
}
