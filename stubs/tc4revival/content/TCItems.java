// Stand-in for tc4revival's TCItems: only the members this mod calls.
package tc4revival.content;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.*;

public final class TCItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "thaumcraft");
    public static final RegistryObject<Item> KNOWLEDGE_FRAGMENT = ITEMS.register("knowledge_fragment", () -> new Item(new Item.Properties())),
            TAINTED_TENDRIL = ITEMS.register("tainted_tendril", () -> new Item(new Item.Properties())),
            TAINTED_GOO = ITEMS.register("tainted_goo", () -> new Item(new Item.Properties())),
            JAR_LABEL = ITEMS.register("jar_label", () -> new JarLabelItem(new Item.Properties())),
            CASTING_WAND = ITEMS.register("casting_wand", () -> new CastingWandItem(new Item.Properties().m_41487_(1)));
}
