// Stand-in for Thaumcraft API's ClientAspectViews: only the members this mod calls.
package thaumcraft.api.client;

import tc4revival.aspect.Aspect;
import thaumcraft.api.aspects.AspectViews;

public final class ClientAspectViews {
    public static AspectViews.Appearance view(Aspect aspect) { return AspectViews.of(aspect); }
}
