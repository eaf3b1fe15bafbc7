// Stand-in for Minecraft's ResourceManager: only the members this mod calls.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /**
     * Not in Minecraft: looks only on the classpath, under assets.
     */
    ResourceManager CLASSPATH = id -> Optional.ofNullable(ResourceManager.class.getResource("/assets/" + id.m_135827_() + "/" + id.m_135815_())).map(Resource::new);
    Optional<Resource> m_213713_(ResourceLocation id);
}
