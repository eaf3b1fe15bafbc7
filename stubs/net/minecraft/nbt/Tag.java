// Stand-in for Minecraft's Tag: only the members this mod calls.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
    Tag m_6426_();
}
