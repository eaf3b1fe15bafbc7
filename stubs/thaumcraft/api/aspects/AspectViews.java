// Stand-in for Thaumcraft API's AspectViews: only the members this mod calls.
package thaumcraft.api.aspects;

import net.minecraft.resources.ResourceLocation;
import tc4revival.aspect.Aspect;

public final class AspectViews {
    public record Appearance(int color, ResourceLocation texture) {}

    public static Appearance of(Aspect aspect) { return new Appearance(aspect.color(), new ResourceLocation("thaumcraft", "textures/aspects/" + aspect.tag() + ".png")); }
}
