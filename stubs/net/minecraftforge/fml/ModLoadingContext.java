// Stand-in for Forge's ModLoadingContext: only the members this mod calls.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import standin.ModLoader;

public class ModLoadingContext {
    private final String modId;
    public ModLoadingContext(String modId) { this.modId = modId; }
    public static ModLoadingContext get() { return ModLoader.context(); }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { ModLoader.configs().add(new ModConfig(type, spec, modId)); }
}
