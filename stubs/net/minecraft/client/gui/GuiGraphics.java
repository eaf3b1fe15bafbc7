// Stand-in for Minecraft's GuiGraphics: only the members this mod calls.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
    public record Gradient(int x0, int y0, int x1, int y1, int from, int to) {}
    /**
     * Draw calls only append to drawn; Minecraft's GuiGraphics renders them.
     */
    public final List<Record> drawn = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) { drawn.add(new Blit(texture, x, y, u, v, w, h)); }
    public void m_280024_(int x0, int y0, int x1, int y1, int from, int to) { drawn.add(new Gradient(x0, y0, x1, y1, from, to)); }
}
