/*
 * Tests bound chests and bound jars along the path a player takes. bind places a block, names a
 * single seal after the network, uses it, and requires the seal to be gone. The chest test covers
 * sharing by colour and network, copying a network onto another seal, opening and lid animation, a
 * blocked opening, save and reload, and breaking. The jar test covers shared essentia with one
 * aspect at a time, drawing from a jar above, label filters that persist, and the number the block
 * reports for each fill.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;
import tc4revival.aspect.*;
import tc4revival.content.*;

class BoundTest {
    final Host host = Host.start();
    final ServerPlayer player = host.player("Bo", new BlockPos(0, 1, 0));
    /**
     * Two distinct aspects, so a jar holding one can be shown to refuse the other.
     */
    final Aspect ignis = TCAspects.catalog().require("ignis"), aqua = TCAspects.catalog().require("aqua");

    BoundEntity bind(String seal, BlockPos pos, Block block, String network) {
        host.level.m_46597_(pos, block.m_49966_());
        ItemStack stack = new ItemStack(ExplorationMod.item(seal));
        stack.m_41714_(Component.m_237113_(network));
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // Passes only if the bind consumed the single seal, which requires the ability flag
        // checked in SealItem to be off for this player.
        assertTrue(stack.m_41619_());
        return (BoundEntity) host.level.m_7702_(pos);
    }

    long dropped(Item item) {
        // Counts item entities, not items, so one dropped stack of 64 counts as 1.
        return host.level.entities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(item)).count();
    }

    ItemStack label(Aspect aspect) {
        ItemStack label = new ItemStack(TCItems.JAR_LABEL.get());
        ((JarLabelItem) TCItems.JAR_LABEL.get()).store(label, new AspectAmounts().add(aspect, 1));
        return label;
    }

    @Test
    void sealedChestsShareOneInventoryPerColourAndNetwork() {
        BlockPos a = new BlockPos(2, 1, 0), b = new BlockPos(4, 1, 0);
        // Same colour and name, so a and b share one store. The blue seal carries the same name
        // but must get separate storage.
        BoundEntity first = bind("chest_seal_red", a, Blocks.f_50087_, "vault"), second = bind("chest_seal_red", b, Blocks.f_50087_, "vault");
        BoundEntity blue = bind("chest_seal_blue", new BlockPos(6, 1, 0), Blocks.f_50087_, "vault");
        assertSame(ExplorationMod.block("bound_chest"), host.level.m_8055_(a).m_60734_());
        first.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null).insertItem(0, new ItemStack(Items.f_42517_, 64), false);
        assertEquals(64, second.chest().m_8020_(0).m_41613_());
        assertTrue(blue.chest().m_8020_(0).m_41619_());
        // b was never filled directly, yet with 64 items in the shared store its block reports 1.
        assertEquals(1, ExplorationMod.block("bound_chest").m_6782_(host.level.m_8055_(b), host.level, b));

        ItemStack link = new ItemStack(ExplorationMod.item("jar_seal_red"));
        player.m_21008_(InteractionHand.MAIN_HAND, link);
        // The target is already bound, so the jar seal only copies "vault" into its tag; its kind
        // and colour don't matter here.
        host.useOn(player, InteractionHand.MAIN_HAND, b, Direction.UP);
        assertEquals("vault", link.m_41783_().m_128461_("network"));

        var client = host.clientLevel();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // An empty hand on a bound chest opens a ChestMenu showing the shared 64 items.
        host.useOn(player, InteractionHand.MAIN_HAND, b, Direction.UP);
        ChestMenu menu = assertInstanceOf(ChestMenu.class, player.f_36096_);
        assertEquals(64, menu.f_38839_.get(0).m_7993_().m_41613_());
        host.tick(15);
        // After 15 ticks the client's entity at a reports lid 1, though only b was opened, so
        // opening one chest animates its network partner.
        assertEquals(1F, ((BoundEntity) client.m_7702_(a)).lid);

        player.f_36096_ = null;
        host.level.m_46597_(a.m_7494_(), Blocks.f_50069_.m_49966_());
        // With a block set at a.m_7494_(), using a opens no menu.
        host.useOn(player, InteractionHand.MAIN_HAND, a, Direction.UP);
        assertNull(player.f_36096_);

        // The network name and the contents must survive a save and reload.
        host.saveAndReload();
        BoundEntity reloaded = (BoundEntity) host.level.m_7702_(b);
        assertEquals("vault", reloaded.network);
        assertEquals(64, reloaded.chest().m_8020_(0).m_41613_());
        // Breaking a drops the shared contents as one entity plus a blank red seal, and leaves the
        // store empty for b.
        host.breakBlock(a);
        assertEquals(1, dropped(Items.f_42517_));
        assertEquals(1, dropped(ExplorationMod.item("blank_seal_red")));
        assertTrue(reloaded.chest().m_8020_(0).m_41619_());
    }

    @Test
    void sealedJarsShareEssentiaPullFromAboveAndKeepLabels() {
        Block warded = ForgeRegistries.BLOCKS.getValue(new net.minecraft.resources.ResourceLocation("thaumcraft", "jar_normal"));
        BlockPos a = new BlockPos(2, 1, 0), b = new BlockPos(4, 1, 0);
        BoundEntity first = bind("jar_seal_green", a, warded, "cellar"), second = bind("jar_seal_green", b, warded, "cellar");
        // The first jar takes all 10 ignis; while ignis is held, aqua is refused with 0 accepted.
        assertEquals(10, first.addEssentia(ignis, 10, Direction.UP));
        assertEquals(0, first.addEssentia(aqua, 1, Direction.UP));
        // Taking 4 through the second jar leaves 6 as read through the first, since both read one
        // store.
        assertEquals(4, second.takeEssentia(ignis, 4, Direction.UP));
        assertEquals(6, first.amount());
        // With 6 in the store the block reports 2; the 64-aqua jar later reports 15.
        assertEquals(2, ExplorationMod.block("bound_jar").m_6782_(host.level.m_8055_(a), host.level, a));

        host.level.m_46597_(a.m_7494_(), warded.m_49966_());
        ((JarBlockEntity) host.level.m_7702_(a.m_7494_())).insert(ignis, 3, false);
        host.tick(10);
        assertEquals(8, second.amount());

        player.m_21008_(InteractionHand.MAIN_HAND, label(aqua));
        host.useOn(player, InteractionHand.MAIN_HAND, b, Direction.NORTH);
        // An aqua label on a jar holding ignis sets the filter to ignis, the held aspect, not the
        // label's.
        assertEquals(ignis, second.aspectFilter);
        host.saveAndReload();
        second = (BoundEntity) host.level.m_7702_(b);
        assertEquals(ignis, second.aspectFilter);
        assertEquals(8, second.amount());
        player.m_20260_(true);
        // Sneaking and using the label's facing removes the filter and drops exactly one label.
        host.useOn(player, InteractionHand.MAIN_HAND, b, second.labelFacing);
        assertNull(second.aspectFilter);
        assertEquals(1, dropped(TCItems.JAR_LABEL.get()));

        BoundEntity empty = bind("jar_seal_green", new BlockPos(6, 1, 0), warded, "other");
        player.m_20260_(false);
        player.m_21008_(InteractionHand.MAIN_HAND, label(aqua));
        host.useOn(player, InteractionHand.MAIN_HAND, empty.m_58899_(), Direction.NORTH);
        assertEquals(aqua, empty.aspectFilter);
        assertEquals(0, empty.addEssentia(ignis, 1, Direction.UP));
        // On an empty jar, the label's own aspect becomes the filter; ignis is then refused, and a
        // 70-aqua offer stops at 64.
        assertEquals(64, empty.addEssentia(aqua, 70, Direction.UP));
        assertEquals(15, ExplorationMod.block("bound_jar").m_6782_(host.level.m_8055_(empty.m_58899_()), host.level, empty.m_58899_()));
    }
}
