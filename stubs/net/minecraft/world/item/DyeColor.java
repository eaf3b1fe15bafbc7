// Stand-in for Minecraft's DyeColor: only the members this mod calls.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE(16383998, 16777215), ORANGE(16351261, 16738335), MAGENTA(13061821, 16711935), LIGHT_BLUE(3847130, 10141901),
    YELLOW(16701501, 16776960), LIME(8439583, 12582656), PINK(15961002, 16738740), GRAY(4673362, 8421504),
    LIGHT_GRAY(10329495, 13882323), CYAN(1481884, 65535), PURPLE(8991416, 10494192), BLUE(3949738, 255),
    BROWN(8606770, 9127187), GREEN(6192150, 65280), RED(11546150, 16711680), BLACK(1908001, 0);

    private final int textureDiffuseColor, textColor;
    DyeColor(int textureDiffuseColor, int textColor) { this.textureDiffuseColor = textureDiffuseColor; this.textColor = textColor; }
    public int m_41060_() { return ordinal(); }
    public String m_41065_() { return name().toLowerCase(); }
    public float[] m_41068_() { int c = textureDiffuseColor; return new float[] {(c >> 16 & 255) / 255F, (c >> 8 & 255) / 255F, (c & 255) / 255F}; }
    public int m_41071_() { return textColor; }
    public static DyeColor m_41053_(int id) { return id >= 0 && id < 16 ? values()[id] : WHITE; }
}
