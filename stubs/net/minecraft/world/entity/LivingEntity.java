// Stand-in for Minecraft's LivingEntity: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    private DamageSource lastDamageSource;
    protected Player f_20888_;
    protected boolean f_20890_;
    public int f_20919_;
    public float f_20900_, f_20901_, f_20902_;
    public boolean f_20899_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier == null) supplier = m_21183_().m_22265_();
        supplier.values().forEach((a, v) -> m_21051_(a).m_22100_(v));
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }
    public DamageSource m_21225_() { return lastDamageSource; }
    /**
     * Always false in this stub; the game checks the block at the entity's feet for ladders and
     * similar blocks.
     */
    public boolean m_6147_() { return false; }

    /**
     * Unlike the game, this never checks whether the entity can be affected and posts no
     * MobEffectEvent, so every effect is added or merged.
     */
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) { activeEffects.put(effect.m_19544_(), effect); return true; }
        return old.m_19558_(effect);
    }

    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    protected void m_21217_() {
        // Like the game, walks the live map and gives up for this tick when an effect changed it.
        Iterator<MobEffect> it = activeEffects.keySet().iterator();
        try {
            while (it.hasNext()) if (!activeEffects.get(it.next()).m_19552_(this, () -> {})) it.remove();
        } catch (ConcurrentModificationException ignored) {}
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    /**
     * No LivingEntityUseItemEvent.Start is posted here, so listeners cannot cancel the use or
     * change its duration as they can in the game.
     */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        f_20935_ = stack;
        f_20936_ = stack.m_41720_().m_8105_(stack);
        usingHand = hand;
    }

    public boolean m_6117_() { return !f_20935_.m_41619_(); }
    public ItemStack m_21211_() { return f_20935_; }
    public int m_21212_() { return f_20936_; }
    public void m_5810_() { f_20935_ = ItemStack.f_41583_; f_20936_ = 0; }

    public void completeUsingItem() { m_8095_(); }

    protected void m_8095_() {
        if (!m_6117_()) return;
        ItemStack used = f_20935_;
        ItemStack result = used.m_41720_().m_5922_(used, m_9236_(), this);
        if (result != used) m_21008_(usingHand, result);
        m_5810_();
    }

    private void tickUsingItem() {
        if (!m_6117_()) return;
        if (m_21120_(usingHand) != f_20935_) { m_5810_(); return; }
        f_20935_.m_41720_().m_5929_(m_9236_(), this, f_20935_, f_20936_);
        if (--f_20936_ <= 0 && !m_9236_().f_46443_) m_8095_();
    }

    /**
     * Unlike the game, no LivingAttackEvent is posted first, no damage-type immunity is checked,
     * and armor, resistance and absorption never reduce the amount; only the invulnerability
     * window and LivingHurtEvent apply.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_() || m_213877_()) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else f_19802_ = 20;
        lastHurt = amount;
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        lastDamageSource = source;
        if (source.m_7639_() instanceof Player p) f_20888_ = p;
        if (event.getAmount() > 0) m_21153_(health - event.getAmount());
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /**
     * Unlike the game, there is no jump boost reduction and no LivingFallEvent, so a 5-block fall
     * at multiplier 1 always asks for ceil(2) = 2 damage.
     */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((distance - 3) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    /**
     * Unlike the game, no LivingDeathEvent is posted that could cancel the death, and the
     * experience comes as one orb, where the game splits the amount over several orbs.
     */
    public void m_6667_(DamageSource source) {
        if (f_20890_) return;
        f_20890_ = true;
        lastDamageSource = source;
        if (m_9236_() instanceof ServerLevel) {
            captureDrops = new ArrayList<>();
            m_5907_();
            List<ItemEntity> drops = captureDrops;
            captureDrops = null;
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, f_20888_ != null)))
                drops.forEach(m_9236_()::m_7967_);
            LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, f_20888_, m_213860_());
            if (!MinecraftForge.EVENT_BUS.post(xp) && xp.getDroppedExperience() > 0)
                m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), xp.getDroppedExperience()));
        }
    }

    /**
     * The game's LivingEntity drops nothing here and mobs drop gear only by chance; this stub
     * drops and clears every filled slot.
     */
    protected void m_5907_() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) { m_19983_(stack); m_8061_(slot, ItemStack.f_41583_); }
        }
    }

    public int m_213860_() { return 0; }

    public void m_6135_() {
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_, 0.42, v.f_82481_);
        m_6853_(false);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (f_20890_ || m_21224_()) {
            // Removes the entity on either side, where the game removes it after 20 death ticks
            // only on the server.
            if (++f_20919_ >= 20 && !m_213877_()) m_146870_();
            return;
        }
        m_21217_();
        tickUsingItem();
        m_8107_();
    }

    protected float airSpeed() { return 0.02F; }
    protected boolean flying() { return false; }

    /**
     * Movement checks single block positions instead of the game's collision boxes, so it steps up
     * at most one block and ignores block shapes.
     */
    public void m_8107_() {
        Level level = m_9236_();
        boolean water = m_20069_();
        if (f_20899_ && m_20096_()) m_6135_();
        m_19920_(m_20096_() ? (float) m_21133_(Attributes.f_22279_) * (water ? 0.2F : 1F) : airSpeed(), new Vec3(f_20900_, f_20901_, f_20902_));
        Vec3 d = m_20184_();
        double nx = m_20185_() + d.f_82479_, ny = m_20186_() + d.f_82480_, nz = m_20189_() + d.f_82481_;
        if (solid(level, nx, m_20186_(), nz)) {
            if (m_20096_() && m_274421_() >= 1 && !solid(level, nx, m_20186_() + 1, nz)) ny = Math.max(ny, Math.floor(m_20186_()) + 1);
            else { nx = m_20185_(); nz = m_20189_(); }
        }
        boolean landed = false;
        if (d.f_82480_ <= 0)
            for (int by = (int) Math.floor(m_20186_() - 1.0E-4), bottom = (int) Math.floor(ny - 1.0E-4); by >= bottom && !landed; by--)
                if (solid(level, nx, by + 0.5, nz)) { landed = true; ny = Math.max(ny, by + 1); }
        if (landed) {
            if (!m_20096_() && f_19789_ > 0 && !level.f_46443_) m_142535_(f_19789_, 1, level.m_269111_().m_268989_());
            f_19789_ = 0;
            d = new Vec3(d.f_82479_, 0, d.f_82481_);
        } else if (d.f_82480_ < 0) f_19789_ -= d.f_82480_;
        if (water) f_19789_ = 0;
        m_6034_(nx, ny, nz);
        m_6853_(landed);
        double gravity = m_20068_() || flying() ? 0 : water ? 0.02 : 0.08;
        double drag = landed ? 0.546 : water ? 0.8 : 0.91;
        m_20334_(d.f_82479_ * drag, (d.f_82480_ - gravity) * (flying() ? 0.6 : 0.98), d.f_82481_ * drag);
        if (m_20186_() < -128) m_6469_(level.m_269111_().m_269341_(), 4);
    }

    private static boolean solid(Level level, double x, double y, double z) {
        BlockPos p = BlockPos.m_274561_(x, y, z);
        return level.m_8055_(p).m_60734_().solid();
    }
}
