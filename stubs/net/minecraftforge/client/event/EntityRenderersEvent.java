// Stand-in for Forge's EntityRenderersEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.eventbus.api.Event;
import standin.ClientEvents;

public abstract class EntityRenderersEvent extends Event {
    /**
     * Providers are only put into shared maps here; Forge hands them to Minecraft's renderer
     * registration.
     */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> p) { ClientEvents.ENTITY_RENDERERS.put(type, p); }
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> p) { ClientEvents.BLOCK_ENTITY_RENDERERS.put(type, p); }
    }
}
