// Stand-in for Minecraft's FoodData: only the members this mod calls.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    public int m_38702_() { return foodLevel; }
    public void m_38705_(int level) { foodLevel = level; }
    public boolean m_38721_() { return foodLevel < 20; }
    /**
     * Ignores saturation, which Minecraft's FoodData also raises.
     */
    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
    }
}
