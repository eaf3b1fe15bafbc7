// Stand-in for tc4revival's AspectOrbEntity: only the members this mod calls.
package tc4revival.content;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;

public class AspectOrbEntity extends Entity {
    private Aspect aspect = TCAspects.catalog().require("aer");
    private int value = 1, age;

    public AspectOrbEntity(EntityType<? extends AspectOrbEntity> type, Level level) { super(type, level); }
    public AspectOrbEntity(Level level, double x, double y, double z, Aspect aspect, int value) {
        this(TC4Revival.ASPECT_ORB.get(), level);
        m_6034_(x, y, z);
        this.aspect = aspect;
        this.value = value;
    }

    public Aspect aspect() { return aspect; }
    public int value() { return value; }
    public int age() { return age; }
    @Override public void m_8119_() { super.m_8119_(); if (++age >= 6000) m_146870_(); }
    @Override protected void m_7378_(CompoundTag tag) { aspect = TCAspects.catalog().find(tag.m_128461_("aspect")).orElse(aspect); value = tag.m_128451_("value"); age = tag.m_128451_("age"); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128359_("aspect", aspect.tag()); tag.m_128405_("value", value); tag.m_128405_("age", age); }
}
