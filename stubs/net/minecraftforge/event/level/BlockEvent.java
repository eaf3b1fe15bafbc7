// Stand-in for Forge's BlockEvent: only the members this mod calls.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final BlockPos pos;
    public BlockEvent(BlockPos pos) { this.pos = pos; }
    public BlockPos getPos() { return pos; }
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        /**
         * Snapshot and placed-against state are dropped; Forge's event exposes both.
         */
        public EntityPlaceEvent(BlockSnapshot snapshot, BlockState placedAgainst, Entity entity) { super(snapshot.getPos()); this.entity = entity; }
        public Entity getEntity() { return entity; }
    }
}
