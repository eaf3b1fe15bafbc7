// Stand-in for Thaumcraft API's Aspect: only the members this mod calls.
package thaumcraft.api.aspects;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import tc4revival.aspect.TCAspects;

public final class Aspect {
    private static final Map<String, Aspect> BY_TAG = new ConcurrentHashMap<>();
    private final String tag;

    private Aspect(String tag) { this.tag = tag; }
    public static Aspect getAspect(String tag) { return TCAspects.catalog().find(tag).isPresent() ? BY_TAG.computeIfAbsent(tag, Aspect::new) : null; }
    public tc4revival.aspect.Aspect aspect() { return TCAspects.catalog().require(tag); }
}
