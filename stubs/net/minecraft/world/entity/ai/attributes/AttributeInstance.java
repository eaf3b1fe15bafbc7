// Stand-in for Minecraft's AttributeInstance: only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; this.baseValue = attribute.m_22082_(); }

    public void m_22100_(double value) { baseValue = value; }
    /**
     * Unlike the game, no modifiers exist here, so the value is always the clamped base value.
     */
    public double m_22135_() { return attribute.m_6740_(baseValue); }
}
