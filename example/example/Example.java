/*
 * Builds a small world and runs three of the mod's features end to end, printing each result.
 * First, two chests bound by red seals share their contents. Next, a held empty bucket is used on
 * the urn. Last, a think tank is fed 16 items and ticked. Order matters: the floor goes down
 * first, each block is placed before it is used, and the seal stack is named before either chest
 * is bound so both chests join the same network.
 */
package example;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import obvabex.BoundEntity;
import obvabex.ExplorationMod;
import obvabex.MachineEntity;
import standin.Host;

/** Loads the mod through the stand-in host, builds a small world and plays a few of its jobs. */
public final class Example {
    public static void main(String[] args) {
        Host host = Host.start();
        ServerLevel level = host.level;
        // Covers every position from -6 to 6 on x and z at height 0, a 13 by 13 square of 169
        // blocks, so the player placed at height 1 has a floor beneath.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-6, 0, -6), new BlockPos(6, 0, 6))) level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        ServerPlayer player = host.player("Alex", new BlockPos(0, 1, 0));
        System.out.println("Loaded " + ExplorationMod.ITEM.size() + " items and " + ExplorationMod.BLOCK.size() + " blocks.");

        // Two chests bound by red seals named "vault" share one inventory.
        BlockPos left = new BlockPos(-3, 1, 2), right = new BlockPos(3, 1, 2);
        // Two seals are needed because each bind uses one up unless the player's checked ability
        // flag is set. The name is read as the network because the stack has no network tag.
        ItemStack seals = new ItemStack(ExplorationMod.item("chest_seal_red"), 2);
        seals.m_41714_(Component.m_237113_("vault"));
        player.m_21008_(InteractionHand.MAIN_HAND, seals);
        for (BlockPos pos : new BlockPos[] {left, right}) {
            level.m_46597_(pos, Blocks.f_50087_.m_49966_());
            host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        }
        ((BoundEntity) level.m_7702_(left)).chest().m_6836_(0, new ItemStack(Items.f_42517_, 5));
        System.out.println("Right chest holds: " + ((BoundEntity) level.m_7702_(right)).chest().m_8020_(0));

        // The everfull urn turns an empty bucket into a water bucket.
        BlockPos urn = new BlockPos(0, 1, 3);
        level.m_46597_(urn, ExplorationMod.block("everfull_urn").m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_));
        host.useOn(player, InteractionHand.MAIN_HAND, urn, Direction.UP);
        System.out.println("Bucket after the urn: " + player.m_21205_());

        // The think tank reads books on a bookshelf into knowledge fragments.
        BlockPos tank = new BlockPos(0, 2, -4);
        level.m_46597_(tank.m_7495_(), Blocks.f_50078_.m_49966_());
        level.m_46597_(tank, ExplorationMod.block("think_tank").m_49966_());
        MachineEntity machine = (MachineEntity) level.m_7702_(tank);
        machine.items.insertItem(0, new ItemStack(Items.f_42517_, 16), false);
        // 16 items at 200 ticks each, the same 200 that scales the menu's progress bar.
        host.tick(200 * 16);
        System.out.println("Think tank: " + machine.items.getStackInSlot(0) + " left, made " + machine.items.getStackInSlot(1));
    }
}
