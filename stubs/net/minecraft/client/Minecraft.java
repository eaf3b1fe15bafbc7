// Stand-in for Minecraft's Minecraft: only the members this mod calls.
package net.minecraft.client;

import java.util.function.Function;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private Entity camera;
    private final TextureManager textures = new TextureManager();
    private final EntityModelSet models = new EntityModelSet();
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blocks = new BlockRenderDispatcher();
    private final ItemRenderer items = new ItemRenderer();
    private final EntityRenderDispatcher entities = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntities = new BlockEntityRenderDispatcher();

    /**
     * Registers an empty TextureAtlas, where Minecraft fills its atlases from resources.
     */
    private Minecraft() { textures.m_118495_(TextureAtlas.f_118259_, new TextureAtlas()); }
    /**
     * Builds the single instance lazily on first call; Minecraft's returns the one created at
     * client start-up.
     */
    public static Minecraft m_91087_() { return instance == null ? instance = new Minecraft() : instance; }
    public Entity m_91288_() { return camera; }
    public void m_91118_(Entity entity) { camera = entity; }
    public TextureManager m_91097_() { return textures; }
    public EntityModelSet m_167973_() { return models; }
    public ModelManager m_91304_() { return modelManager; }
    public BlockRenderDispatcher m_91289_() { return blocks; }
    public ItemRenderer m_91291_() { return items; }
    public EntityRenderDispatcher m_91290_() { return entities; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntities; }
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) { return ((TextureAtlas) textures.m_118506_(atlas))::m_118316_; }
}
