/*
 * An edible item with food values 2 and 0.3 and no other behaviour; GearTest sees food rise by 2
 * per berry.
 */
package obvabex;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class TaintBerry extends Item {
    public TaintBerry() {
        super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38767_()));
    }
}
