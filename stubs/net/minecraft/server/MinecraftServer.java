// Stand-in for Minecraft's MinecraftServer: only the members this mod calls.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Queue<TickTask> tasks = new ArrayDeque<>();

    public ServerLevel addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); return level; }
    /**
     * Null until a level keyed by f_46428_ has been added through addLevel.
     */
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public void m_6937_(TickTask task) { tasks.add(task); }
    /** One tick of each level, then the tasks queued until then. */
    public void tick() {
        levels.values().forEach(Level::tick);
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
    }
}
