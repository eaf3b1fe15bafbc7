// Stand-in for Minecraft's SoundType: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(1, 1, null, null, null, null, null);
    public static final SoundType f_56743_ = new SoundType(1, 1.5F, null, null, null, null, null);
    public static final SoundType f_56744_ = new SoundType(1, 1, null, null, null, null, null);
    private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

    /**
     * Volume and pitch are dropped, and the constants above pass null sounds, unlike Minecraft,
     * which keeps all of them.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.breakSound = breakSound; this.stepSound = stepSound; this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
    }

    public SoundEvent m_56775_() { return breakSound; }
    public SoundEvent m_56776_() { return stepSound; }
    public SoundEvent m_56777_() { return placeSound; }
    public SoundEvent m_56778_() { return hitSound; }
    public SoundEvent m_56779_() { return fallSound; }
}
