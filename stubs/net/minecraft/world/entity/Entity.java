// Stand-in for Minecraft's Entity: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static final AtomicInteger f_19843_ = new AtomicInteger();
    private final EntityType<?> type;
    private final int id = f_19843_.incrementAndGet();
    private Level level;
    protected UUID f_19820_ = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private boolean onGround, removed, shiftKeyDown, noGravity;
    private int remainingFireTicks;
    private float maxUpStep = 0.6F;
    private CompoundTag persistentData;
    public float f_19789_;
    public int f_19797_;
    public int f_19802_;
    protected List<ItemEntity> captureDrops;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_6034_(0, 0, 0);
    }

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return f_19820_; }
    public EntityType<?> m_6095_() { return type; }
    public RandomSource m_217043_() { return f_19796_; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /**
     * Always the type height times 0.85; Minecraft asks the entity, and subclasses such as players
     * override it.
     */
    public double m_20188_() { return y + type.m_20679_() * 0.85; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public AABB m_20191_() { return bb; }
    public Direction m_6350_() { return Direction.m_122364_(yRot); }

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        double w = type.m_20678_() / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + type.m_20679_(), z + w);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }

    public void m_19920_(float speed, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1 ? input.m_82541_() : input).m_82490_(speed);
        double sin = Math.sin(yRot * Math.PI / 180), cos = Math.cos(yRot * Math.PI / 180);
        deltaMovement = deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin);
    }

    public Vec3 m_20154_() {
        double pitch = xRot * Math.PI / 180, yaw = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20275_(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean shift) { shiftKeyDown = shift; }
    public boolean m_20068_() { return noGravity; }
    public float m_274421_() { return maxUpStep; }
    public void m_274367_(float step) { maxUpStep = step; }
    /**
     * Always false; Minecraft returns the entity's invulnerable flag.
     */
    public boolean m_5833_() { return false; }
    /**
     * Checks one block on each call; Minecraft keeps a per-tick flag taken from the bounding box.
     */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_76152_() == Fluids.f_76193_; }

    public boolean m_6060_() { return remainingFireTicks > 0; }
    /**
     * No fire protection reduction, unlike Minecraft for living entities.
     */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20095_() { remainingFireTicks = 0; }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; level.removeEntity(this); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_8119_() { m_6075_(); }

    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}

    public void m_6075_() {
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
        if (level.m_8055_(m_20183_()).m_60713_(Blocks.f_50083_)) m_20254_(8);
        if (m_20069_()) m_20095_();
        // No fire-immunity handling, and the count also runs client-side; Minecraft clears fire on
        // the client.
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0 && !level.f_46443_) m_6469_(level.m_269111_().m_269549_(), 1);
            remainingFireTicks--;
        }
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always NEUTRAL, with no silence check; Minecraft uses the entity's own source and skips
        // silent entities.
        level.m_6263_(null, x, y, z, sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }

    public ItemEntity m_19983_(ItemStack stack) { return m_20000_(stack, 0); }

    public ItemEntity m_20000_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) return null;
        // No pickup delay is set, unlike Minecraft.
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        if (captureDrops != null) captureDrops.add(item); else level.m_7967_(item);
        return item;
    }

}
