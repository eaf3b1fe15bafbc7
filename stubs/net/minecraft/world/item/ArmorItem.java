// Stand-in for Minecraft's ArmorItem: only the members this mod calls.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    /**
     * Takes no durability from the material, unlike Minecraft's ArmorItem.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties props) { super(props.m_41487_(1)); }
    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
}
