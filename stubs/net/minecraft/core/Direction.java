// Stand-in for Minecraft's Direction: only the members this mod calls.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private static final Direction[] HORIZONTAL = {SOUTH, WEST, NORTH, EAST};
    private final int dx, dy, dz;
    Direction(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int m_122411_() { return ordinal(); }
    private int index2d() { return java.util.Arrays.asList(HORIZONTAL).indexOf(this); }
    public static Direction m_122364_(double yRot) { return HORIZONTAL[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
    public float m_122435_() { return (index2d() & 3) * 90; }
    public int m_122429_() { return dx; }
    public int m_122430_() { return dy; }
    public int m_122431_() { return dz; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }
    /**
     * For UP and DOWN this and the next method return the direction itself; the game throws
     * IllegalStateException.
     */
    public Direction m_122427_() { return dy != 0 ? this : HORIZONTAL[(index2d() + 1) & 3]; }
    public Direction m_122428_() { return dy != 0 ? this : HORIZONTAL[(index2d() + 3) & 3]; }
    public Axis m_122434_() { return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z; }
    public String m_122433_() { return name().toLowerCase(); }
    public static Direction m_122402_(String name) {
        for (Direction d : values()) if (d.m_122433_().equals(name)) return d;
        return null;
    }
    public enum Axis {
        X, Y, Z;
        public boolean m_122479_() { return this != Y; }
    }
}
