// Stand-in for tc4revival's ItemStackAspects: only the members this mod calls.
package tc4revival.aspect.item;

import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import tc4revival.aspect.*;

public final class ItemStackAspects {
    private static Map<Block, String> table;

    public static Optional<AspectAmounts> resolve(ItemStack stack) {
        if (table == null) table = Map.of(Blocks.f_50069_, "terra 2", Blocks.f_50652_, "terra 1 perditio 1", Blocks.f_50058_, "vitreus 1",
                Blocks.f_50705_, "arbor 1", Blocks.f_50078_, "arbor 6");
        return stack.m_41720_() instanceof BlockItem item && !stack.m_41619_() ? Optional.ofNullable(table.get(item.m_40614_())).map(ItemStackAspects::parse) : Optional.empty();
    }

    public static AspectAmounts parse(String row) {
        AspectAmounts out = new AspectAmounts();
        String[] p = row.split(" ");
        for (int i = 0; i < p.length; i += 2) out.add(TCAspects.catalog().require(p[i]), Integer.parseInt(p[i + 1]));
        return out;
    }
}
