// Stand-in for Forge's ModList: only the members this mod calls.
package net.minecraftforge.fml;

import standin.ModLoader;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return ModLoader.isLoaded(modId); }
}
