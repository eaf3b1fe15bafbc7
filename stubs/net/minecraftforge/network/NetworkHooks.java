// Stand-in for Forge's NetworkHooks: only the members this mod calls.
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

public class NetworkHooks {
    private static int nextId;
    public static MenuType<?> lastType;
    public static int lastId;
    public static FriendlyByteBuf lastData;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        nextId = nextId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(nextId, player.m_150109_(), player);
        if (menu == null) return;
        lastType = menu.m_6772_();
        lastId = nextId;
        lastData = new FriendlyByteBuf().m_130064_(pos);
        player.f_36096_ = menu;
    }

    public static AbstractContainerMenu openClientMenu(Player clientPlayer) {
        return clientPlayer.f_36096_ = (AbstractContainerMenu) lastType.create(lastId, clientPlayer.m_150109_(), lastData.copy());
    }
}
