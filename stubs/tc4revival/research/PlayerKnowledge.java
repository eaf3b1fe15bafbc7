// Stand-in for tc4revival's PlayerKnowledge: only the members this mod calls.
package tc4revival.research;

import java.util.EnumMap;

public final class PlayerKnowledge {
    public enum WarpKind { PERMANENT, NORMAL, TEMPORARY }
    final EnumMap<WarpKind, Integer> warp = new EnumMap<>(WarpKind.class);

    public int warp(WarpKind kind) { return warp.getOrDefault(kind, 0); }
    public void setWarp(WarpKind kind, int value) { warp.put(kind, Math.max(0, value)); }
    public void changeWarp(WarpKind kind, int delta) { setWarp(kind, warp(kind) + delta); }
}
