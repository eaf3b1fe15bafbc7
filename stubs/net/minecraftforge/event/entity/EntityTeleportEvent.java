// Stand-in for Forge's EntityTeleportEvent: only the members this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;

public class EntityTeleportEvent extends EntityEvent {
    /**
     * The target coordinates are dropped, while Forge's event keeps them with getters and setters.
     */
    public EntityTeleportEvent(Entity entity, double x, double y, double z) { super(entity); }
    public static class EnderEntity extends EntityTeleportEvent {
        public EnderEntity(LivingEntity entity, double x, double y, double z) { super(entity, x, y, z); }
        public LivingEntity getEntityLiving() { return (LivingEntity) getEntity(); }
    }
    public static class EnderPearl extends EntityTeleportEvent {
        public EnderPearl(ServerPlayer player, double x, double y, double z) { super(player, x, y, z); }
        public ServerPlayer getPlayer() { return (ServerPlayer) getEntity(); }
    }
    public static class ChorusFruit extends EntityTeleportEvent {
        public ChorusFruit(LivingEntity entity, double x, double y, double z) { super(entity, x, y, z); }
        public LivingEntity getEntityLiving() { return (LivingEntity) getEntity(); }
    }
}
