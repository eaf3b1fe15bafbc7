// Stand-in for Minecraft's EntityModelSet: only the members this mod calls.
package net.minecraft.client.model.geom;

import java.util.Map;
import net.minecraft.client.model.geom.builders.*;

public class EntityModelSet {
    /**
     * Only the book and chest layers are held, built from the fixed numbers below; the game bakes
     * every registered layer on resource reload.
     */
    private final Map<ModelLayerLocation, LayerDefinition> roots = Map.of(ModelLayers.f_171271_, layer(64, 32,
            "left_lid", 0, 0, -6, -5, 0, 6, 10, 0, 0, 0, -1, "right_lid", 16, 0, 0, -5, 0, 6, 10, 0, 0, 0, 1,
            "flip_page1", 24, 10, 0, -4, 0, 5, 8, 0, 0, 0, 0, "flip_page2", 24, 10, 0, -4, 0, 5, 8, 0, 0, 0, 0),
            ModelLayers.f_171275_, layer(64, 64, "bottom", 0, 19, 1, 0, 1, 14, 10, 14, 0, 0, 0,
            "lid", 0, 0, 1, 0, 0, 14, 5, 14, 0, 9, 1, "lock", 0, 0, 7, -2, 14, 2, 4, 1, 0, 8, 0));

    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition def = roots.get(layer);
        if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
        return def.m_171564_();
    }

    private static LayerDefinition layer(int texW, int texH, Object... parts) {
        MeshDefinition mesh = new MeshDefinition();
        for (int i = 0; i < parts.length; i += 12) {
            float[] n = new float[11];
            for (int j = 0; j < 11; j++) n[j] = ((Number) parts[i + 1 + j]).floatValue();
            mesh.m_171576_().m_171599_((String) parts[i], CubeListBuilder.m_171558_().m_171514_((int) n[0], (int) n[1]).m_171481_(n[2], n[3], n[4], n[5], n[6], n[7]), PartPose.m_171419_(n[8], n[9], n[10]));
        }
        return LayerDefinition.m_171565_(mesh, texW, texH);
    }
}
