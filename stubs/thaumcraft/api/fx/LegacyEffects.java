// Stand-in for Thaumcraft API's LegacyEffects: only the members this mod calls.
package thaumcraft.api.fx;

import java.util.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class LegacyEffects {
    public record Emitted(Level level, String kind, Vec3 from, Vec3 to, int color, float scale, int age, int count, float spread, float gravity) {}
    public static final List<Emitted> EMITTED = new ArrayList<>();

    public static void emit(Level level, String kind, Vec3 from, Vec3 to, int color, float scale, int age, int count, float spread, float gravity) {
        EMITTED.add(new Emitted(level, kind, from, to, color, scale, age, count, spread, gravity));
    }
}
