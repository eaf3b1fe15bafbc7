// Stand-in for Minecraft's RandomSource: only the members this mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Backed by java.util.Random, not Minecraft's LegacyRandomSource.
     */
    static RandomSource m_216327_() { return new JavaRandom(); }
    void m_188584_(long seed);
    int m_188503_(int bound);
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();

    final class JavaRandom extends Random implements RandomSource {
        public void m_188584_(long seed) { setSeed(seed); }
        public int m_188503_(int bound) { return nextInt(bound); }
        public boolean m_188499_() { return nextBoolean(); }
        public float m_188501_() { return nextFloat(); }
        public double m_188500_() { return nextDouble(); }
        public double m_188583_() { return nextGaussian(); }
    }
}
