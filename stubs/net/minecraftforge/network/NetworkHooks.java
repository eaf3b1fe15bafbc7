// Stand-in for Forge's NetworkHooks: only the members this mod calls.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

public class NetworkHooks {
    private static int nextId;

    /** Opens the menu on the server and, when that player is on the client, the client's menu from the written position. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        nextId = nextId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(nextId, player.m_150109_(), player);
        if (menu == null) return;
        // Unlike Forge, the old menu is not closed, no open event is posted and the menu is not
        // initialised.
        player.f_36096_ = menu;
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        Player local = client == null ? null : client.m_46003_(player.m_20148_());
        if (local == null) return;
        AbstractContainerMenu shown = local.f_36096_ = (AbstractContainerMenu) menu.m_6772_().create(nextId, local.m_150109_(), new FriendlyByteBuf().m_130064_(pos));
        menu.m_150416_((m, id, value) -> { if (local.f_36096_ == shown) shown.m_7511_(id, value); });
    }
}
