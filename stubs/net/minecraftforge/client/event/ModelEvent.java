// Stand-in for Forge's ModelEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import standin.ClientEvents;

public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {
        public void register(ResourceLocation model) { ClientEvents.ADDITIONAL_MODELS.add(model); }
    }
}
