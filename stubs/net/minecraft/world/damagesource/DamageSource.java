// Stand-in for Minecraft's DamageSource: only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity, causingEntity;
    public DamageSource(DamageType type, Entity direct, Entity causing) { this.type = type; directEntity = direct; causingEntity = causing; }
    public DamageSource(Holder<DamageType> type) { this(type.m_203334_(), null, null); }
    public String m_19385_() { return type.msgId(); }
    public Entity m_7639_() { return causingEntity; }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.key() == key; }
}
