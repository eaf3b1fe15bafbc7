// Stand-in for tc4revival's ClientFocusEffects: only the members this mod calls.
package tc4revival.client;

import java.util.*;
import net.minecraft.world.phys.Vec3;

public final class ClientFocusEffects {
    public static final List<Vec3[]> BOLTS = new ArrayList<>();

    public static void infusionBolt(Vec3 from, Vec3 to) { BOLTS.add(new Vec3[] {from, to}); }
}
