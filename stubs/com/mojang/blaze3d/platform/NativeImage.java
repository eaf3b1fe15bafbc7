// Stand-in for Mojang's NativeImage: only the members this mod calls.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    public enum Format { RGBA }
    private final Format format;
    private final int width, height;
    private int[] pixels;

    public NativeImage(Format format, int width, int height, boolean clear) { this.format = format; this.width = width; this.height = height; pixels = new int[width * height]; }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) throw new IOException("Not a PNG");
        NativeImage out = new NativeImage(Format.RGBA, img.getWidth(), img.getHeight(), false);
        for (int i = 0; i < out.pixels.length; i++) {
            int c = img.getRGB(i % out.width, i / out.width);
            out.pixels[i] = c & 0xFF00FF00 | (c & 0xFF) << 16 | c >> 16 & 0xFF;
        }
        return out;
    }

    public Format m_85102_() { return format; }
    public int m_84982_() { return width; }
    public int m_85084_() { return height; }
    public void m_85054_(NativeImage from) { System.arraycopy(from.pixels, 0, pixels, 0, Math.min(pixels.length, from.pixels.length)); }
    /**
     * The upload is only recorded in TextureUtil.UPLOADS with the bound texture; Minecraft sends
     * the pixels to OpenGL.
     */
    public void m_85040_(int level, int x, int y, boolean mipmap) { if (pixels == null) throw new IllegalStateException("Image is not allocated."); TextureUtil.UPLOADS.add(new TextureUtil.Upload(RenderSystem.boundTexture(), this)); }
    public void close() { pixels = null; }
}
