// Stand-in for Forge's ForgeSoundType: only the members this mod calls.
package net.minecraftforge.common.util;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public class ForgeSoundType extends SoundType {
    private final Supplier<SoundEvent> brk, step, place, hit, fall;
    public ForgeSoundType(float volume, float pitch, Supplier<SoundEvent> brk, Supplier<SoundEvent> step, Supplier<SoundEvent> place, Supplier<SoundEvent> hit, Supplier<SoundEvent> fall) {
        super(volume, pitch, null, null, null, null, null);
        this.brk = brk; this.step = step; this.place = place; this.hit = hit; this.fall = fall;
    }
    @Override public SoundEvent m_56775_() { return brk.get(); }
    @Override public SoundEvent m_56776_() { return step.get(); }
    @Override public SoundEvent m_56777_() { return place.get(); }
    @Override public SoundEvent m_56778_() { return hit.get(); }
    @Override public SoundEvent m_56779_() { return fall.get(); }
}
