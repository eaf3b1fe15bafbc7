// Stand-in for Thaumcraft API's NodeApi: only the members this mod calls.
package thaumcraft.api.nodes;

import tc4revival.content.AuraNodeBlockEntity;
import thaumcraft.api.aspects.Aspect;

public final class NodeApi {
    public static boolean take(AuraNodeBlockEntity node, Aspect aspect, int n) {
        if (aspect == null || n <= 0 || node.aspects().amount(aspect.aspect()) < n) return false;
        node.aspects().remove(aspect.aspect(), n);
        node.m_6596_();
        return true;
    }
}
