// Stand-in for Forge's DistExecutor: only the members this mod calls.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;
import standin.ModLoader;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) { if (ModLoader.dist() == dist) toRun.get().run(); }
}
