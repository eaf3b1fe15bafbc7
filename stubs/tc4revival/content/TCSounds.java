// Stand-in for tc4revival's TCSounds: only the members this mod calls.
package tc4revival.content;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.*;

public final class TCSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "thaumcraft");
    public static final RegistryObject<SoundEvent> JAR = sound("jar"), PAGE = sound("page"), ZAP = sound("zap"),
            TENTACLE = sound("tentacle"), BRAIN = sound("brain"), CRAFT_START = sound("craftstart"), RUMBLE = sound("rumble");

    private static RegistryObject<SoundEvent> sound(String name) { return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("thaumcraft", name))); }
}
