// Stand-in for Minecraft's MobEffect: only the members this mod calls.
package net.minecraft.world.effect;

import java.util.function.Consumer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class MobEffect {
    private Object effectRenderer;
    /**
     * Category and colour are dropped; Minecraft stores both.
     */
    protected MobEffect(MobEffectCategory category, int color) {}
    public boolean m_6584_(int duration, int amplifier) { return false; }
    public void m_6742_(LivingEntity entity, int amplifier) {}
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {}
    public void initClient() { initializeClient(p -> effectRenderer = p); }
    public Object getEffectRendererInternal() { return effectRenderer; }
}
