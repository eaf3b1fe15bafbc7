// Stand-in for tc4revival's FocusEffectPacket: only the members this mod calls.
package tc4revival.network;

import java.util.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record FocusEffectPacket(Vec3 from, Vec3 to) {
    public static final List<FocusEffectPacket> SENT = new ArrayList<>();
    public static void nodeZap(Level level, Vec3 from, Vec3 to) { SENT.add(new FocusEffectPacket(from, to)); }
}
