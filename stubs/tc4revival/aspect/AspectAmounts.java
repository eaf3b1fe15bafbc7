// Stand-in for tc4revival's AspectAmounts: only the members this mod calls.
package tc4revival.aspect;

import java.util.*;

public final class AspectAmounts {
    private final LinkedHashMap<Aspect, Integer> map = new LinkedHashMap<>();

    public Map<Aspect, Integer> view() { return Collections.unmodifiableMap(map); }
    public List<Aspect> aspects() { return List.copyOf(map.keySet()); }
    public int amount(Aspect a) { return map.getOrDefault(a, 0); }
    public long total() { return map.values().stream().mapToLong(Integer::longValue).sum(); }
    public boolean isEmpty() { return map.isEmpty(); }
    public AspectAmounts copy() { AspectAmounts c = new AspectAmounts(); c.map.putAll(map); return c; }
    public AspectAmounts add(Aspect a, int n) { int v = amount(a) + n; if (v > 0) map.put(a, v); else map.remove(a); return this; }
    public int remove(Aspect a, int n) { int t = Math.max(0, Math.min(n, amount(a))); add(a, -t); return t; }
}
