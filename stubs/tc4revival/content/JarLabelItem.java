// Stand-in for tc4revival's JarLabelItem: only the members this mod calls.
package tc4revival.content;

import net.minecraft.world.item.*;
import tc4revival.aspect.*;

public class JarLabelItem extends Item {
    public JarLabelItem(Item.Properties properties) { super(properties); }
    public AspectAmounts storedAspects(ItemStack stack) { return stack.m_41783_() == null ? new AspectAmounts() : AspectNbt.read(stack.m_41783_(), TCAspects.catalog()).amounts(); }
    public void store(ItemStack stack, AspectAmounts aspects) { AspectNbt.write(stack.m_41784_(), aspects); }
}
