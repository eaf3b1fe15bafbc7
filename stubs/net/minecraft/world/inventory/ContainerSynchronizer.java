// Stand-in for Minecraft's ContainerSynchronizer: only the members this mod calls.
package net.minecraft.world.inventory;

public interface ContainerSynchronizer {
    void m_142145_(AbstractContainerMenu menu, int id, int value);
}
