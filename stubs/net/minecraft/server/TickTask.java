// Stand-in for Minecraft's TickTask: only the members this mod calls.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    /**
     * The tick argument is ignored, unlike Minecraft, which keeps it.
     */
    public TickTask(int tick, Runnable runnable) { this.runnable = runnable; }
    @Override public void run() { runnable.run(); }
}
