// Stand-in for Minecraft's ModelManager: only the members this mod calls.
package net.minecraft.client.resources.model;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import standin.ClientEvents;

public class ModelManager {
    public record Baked(ResourceLocation id) implements BakedModel {}
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    private final BakedModel missing = new Baked(new ResourceLocation("minecraft", "builtin/missing"));

    /**
     * Unlike Forge, which serves any baked model, only listed ids with a models JSON resolve here.
     */
    public BakedModel getModel(ResourceLocation id) {
        return ClientEvents.ADDITIONAL_MODELS.contains(id) && ResourceManager.CLASSPATH.m_213713_(new ResourceLocation(id.m_135827_(), "models/" + id.m_135815_() + ".json")).isPresent()
                ? models.computeIfAbsent(id, Baked::new) : m_119409_();
    }

    public BakedModel m_119409_() { return missing; }
}
