// Stand-in for Minecraft's ParticleEngine: only the members this mod calls.
package net.minecraft.client.particle;

import java.util.*;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    /**
     * Adds at once; the game queues new particles until its next tick.
     */
    public void m_107344_(Particle particle) { particles.add(particle); }
    public void m_107388_() { new ArrayList<>(particles).forEach(Particle::m_5989_); particles.removeIf(p -> !p.m_107276_()); }
}
