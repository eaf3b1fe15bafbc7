// Stand-in for Minecraft's Particle: only the members this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true, f_107220_;
    protected int f_107224_, f_107225_;
    protected float f_107226_;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
        // Velocity is kept as given; the game's constructor randomly jitters and rescales it.
        f_107215_ = xd; f_107216_ = yd; f_107217_ = zd;
        f_107225_ = (int) (4 / (level.f_46441_.m_188501_() * 0.9F + 0.1F));
    }

    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) { m_107274_(); return; }
        // No friction and no block collision are applied, unlike the game's tick.
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
    }

    public void m_6257_(double dx, double dy, double dz) { f_107212_ += dx; f_107213_ += dy; f_107214_ += dz; }
    public void m_107274_() { f_107220_ = true; }
    public boolean m_107276_() { return !f_107220_; }
}
