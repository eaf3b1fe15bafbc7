// Stand-in for Minecraft's Cat: only the members this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Cat extends Mob {
    private boolean sitting;

    public Cat(EntityType<? extends Cat> type, Level level) { super(type, level); }

    public boolean m_21825_() { return sitting; }
    public void m_21837_(boolean sitting) { this.sitting = sitting; }
}
