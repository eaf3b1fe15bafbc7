// Stand-in for Mojang's RenderSystem: only the members this mod calls.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;

public final class RenderSystem {
    private static final Thread RENDER_THREAD = Thread.currentThread();
    private static int bound;

    public static boolean isOnRenderThread() { return Thread.currentThread() == RENDER_THREAD; }
    /**
     * Runs the call at once on any thread; Minecraft queues calls made off the render thread.
     */
    public static void recordRenderCall(RenderCall c) { c.execute(); }
    public static void bindTexture(int id) { bound = id; }
    public static int boundTexture() { return bound; }
}
