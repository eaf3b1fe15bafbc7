// Stand-in for Minecraft's MobEffects: only the members this mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19597_ = reg("slowness", MobEffectCategory.HARMFUL, 5926017);
    public static final MobEffect f_19611_ = reg("night_vision", MobEffectCategory.BENEFICIAL, 2039713);
    public static final MobEffect f_19615_ = reg("wither", MobEffectCategory.HARMFUL, 3484199);
    private static MobEffect reg(String name, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }
}
