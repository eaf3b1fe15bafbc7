/*
 * A harmful mob effect with colour 0x4B0082 and no per-tick logic of its own.
 */
package obvabex;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Binding: stops ender teleports and creeper fuses; ExplorationEvents does its work. */
public class BindingEffect extends MobEffect {
    public BindingEffect() {
        super(MobEffectCategory.HARMFUL, 0x4B0082);
    }
}
