// Stand-in for tc4revival's SpecialArmorMaterial: only the members this mod calls.
package tc4revival.content;

import net.minecraft.world.item.*;

public enum SpecialArmorMaterial implements ArmorMaterial {
    INSTANCE;
    @Override public int m_266425_(ArmorItem.Type type) { return 350; }
    @Override public int m_7366_(ArmorItem.Type type) { return type == ArmorItem.Type.BOOTS ? 1 : 2; }
    @Override public String m_6082_() { return "thaumcraft:special"; }
}
