// Stand-in for Forge's LivingExperienceDropEvent: only the members this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LivingExperienceDropEvent extends LivingEvent {
    private int dropped;
    /**
     * Forge's also exposes the attacking player and original experience.
     */
    public LivingExperienceDropEvent(LivingEntity entity, Player attackingPlayer, int originalExperience) { super(entity); dropped = originalExperience; }
    public int getDroppedExperience() { return dropped; }
    public void setDroppedExperience(int dropped) { this.dropped = dropped; }
}
