// Stand-in for Minecraft's BlockEntityRenderDispatcher: only the members this mod calls.
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import net.minecraft.world.level.block.entity.*;
import standin.ClientEvents;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        // Builds each renderer on first request; the game builds them all on resource reload.
        return (BlockEntityRenderer<E>) renderers.computeIfAbsent(blockEntity.m_58903_(), type -> {
            BlockEntityRendererProvider<?> p = ClientEvents.BLOCK_ENTITY_RENDERERS.get(type);
            return p == null ? null : p.m_173570_(ClientEvents.context());
        });
    }
}
