/*
 * An unstackable item whose inventory tick feeds its holder. On the server, whenever the player's
 * food data reports a need, it adds the nutrition and saturation of the first edible stack in the
 * inventory and removes one item from that stack.
 */
package obvabex;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** While carried by a hungry player, eats one edible item from their inventory for them. */
public class NourishmentTalisman extends Item {
    public NourishmentTalisman() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Returns early on the client, for non-players, and when the food check is false, so
        // nothing is eaten while that check fails.
        if (level.f_46443_ || !(entity instanceof Player player) || !player.m_36324_().m_38721_()) return;
        // Scans upward from slot 0 and returns after the first edible stack, so one tick eats at
        // most one item. With food at 10 and two berries, one tick leaves food at 12 and one
        // berry.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack food = player.m_150109_().m_8020_(i);
            if (food.m_41720_().m_41472_()) {
                FoodProperties props = food.m_41720_().m_41473_();
                player.m_36324_().m_38707_(props.m_38744_(), props.m_38745_());
                food.m_41774_(1);
                return;
            }
        }
    }
}
