// Stand-in for Minecraft's Tickable: only the members this mod calls.
package net.minecraft.client.renderer.texture;

public interface Tickable {
    void m_7673_();
}
