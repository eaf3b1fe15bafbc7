/*
 * Starts a host and checks what loading leaves behind. Every ExplorationMod item and block must be
 * registered under ExplorationMod.id of its map key. The exploration tab must list all items in
 * ITEM's order, with amber_core as its icon. The MACHINE, BOUND and CANDLE types must give the
 * expected m_155262_ answers, MINION must have default attributes and the BREAD option must be on.
 * The test ends by making a casting wand with an amber rod and iron cap and running one update on
 * it.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;
import standin.Host;
import tc4revival.aspect.TCAspects;
import tc4revival.content.*;
import thaumcraft.api.wands.WandRod;


class LoadingTest {
    @Test
    void loadsContentTabTypesMinionAndSetup() {
        Host host = Host.start();
        ExplorationMod.ITEM.forEach((name, item) -> assertEquals(ExplorationMod.id(name), ForgeRegistries.ITEMS.getKey(item.get())));
        ExplorationMod.BLOCK.forEach((name, block) -> assertEquals(ExplorationMod.id(name), ForgeRegistries.BLOCKS.getKey(block.get())));
        // Pins the exact item total, so this number must change whenever an item is added to or
        // removed from ITEM.
        assertEquals(98, ExplorationMod.ITEM.size());

        CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(ExplorationMod.id("exploration"));
        assertSame(ExplorationMod.item("amber_core"), tab.m_40787_().m_41720_());
        // The lists are compared in order, so the tab must show the items in ITEM's iteration
        // order, not merely the same set.
        assertEquals(ExplorationMod.ITEM.values().stream().map(RegistryObject::get).toList(), tab.m_261235_().stream().map(ItemStack::m_41720_).toList());

        for (String machine : List.of("think_tank", "everfull_urn", "everburn_urn", "soul_brazier", "crucible_souls", "replicator", "trash_jar"))
            assertTrue(ExplorationMod.MACHINE.get().m_155262_(ExplorationMod.block(machine).m_49966_()), machine);
        assertTrue(ExplorationMod.BOUND.get().m_155262_(ExplorationMod.block("bound_jar").m_49966_()));
        assertFalse(ExplorationMod.BOUND.get().m_155262_(ExplorationMod.block("think_tank").m_49966_()));
        assertTrue(ExplorationMod.CANDLE.get().m_155262_(ExplorationMod.block("floating_candle_lime").m_49966_()));
        assertNotNull(DefaultAttributes.m_22297_(ExplorationMod.MINION.get()));
        assertTrue(ExplorationConfig.BREAD.get());

        ItemStack wand = ((CastingWandItem) TCItems.CASTING_WAND.get()).make("obvabex:amber", "thaumcraft:iron", 1000);
        var player = host.player("Ann", BlockPos.f_121853_);
        // f_19797_ is set before the single update, and the ordo check below is tied to this value
        // of 100.
        player.f_19797_ = 100;
        WandRod.update(wand, player);
        assertEquals(100, ((CastingWandItem) wand.m_41720_()).vis(wand, TCAspects.catalog().require("ordo")));
    }
}
