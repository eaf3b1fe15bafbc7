// Stand-in for Minecraft's DataSlot: only the members this mod calls.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    private int lastSent;

    public abstract int m_6501_();
    public abstract void m_6422_(int value);

    /** Whether the value differs from the one seen at the previous call. */
    public boolean m_39409_() {
        int value = m_6501_();
        boolean changed = value != lastSent;
        lastSent = value;
        return changed;
    }
}
