// Stand-in for tc4revival's TaintacleRenderer: only the members this mod calls.
package tc4revival.client;

import net.minecraft.client.renderer.entity.*;
import tc4revival.content.SmallTaintacleEntity;

public class TaintacleRenderer<T extends SmallTaintacleEntity> extends EntityRenderer<T> {
    public final int length;
    public final float scale;

    public TaintacleRenderer(EntityRendererProvider.Context context, int length, float scale) { super(context); this.length = length; this.scale = scale; }
}
