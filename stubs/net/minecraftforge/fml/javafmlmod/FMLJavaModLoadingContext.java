// Stand-in for Forge's FMLJavaModLoadingContext: only the members this mod calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import standin.ModLoader;

public class FMLJavaModLoadingContext {
    private final IEventBus bus;
    public FMLJavaModLoadingContext(IEventBus bus) { this.bus = bus; }
    public static FMLJavaModLoadingContext get() { return ModLoader.javaContext(); }
    public IEventBus getModEventBus() { return bus; }
}
