// Stand-in for Minecraft's SoundEvents: only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11747_ = of("block.chest.close");
    public static final SoundEvent f_11749_ = of("block.chest.open");
    public static final SoundEvent f_11871_ = of("entity.experience_orb.pickup");
    public static final SoundEvent f_11918_ = of("entity.generic.swim");
    public static final SoundEvent f_12019_ = of("entity.item.pickup");
    public static final SoundEvent f_12311_ = of("block.piston.contract");
    public static final SoundEvent f_12312_ = of("block.piston.extend");
    /**
     * Unlike Minecraft, these events are only created and never put into a sound registry.
     */
    private static SoundEvent of(String id) { return SoundEvent.m_262824_(new ResourceLocation(id)); }
}
