// Stand-in for Minecraft's server and world driver: the world half of the host (levels, players, ticking, interaction, save and reload).
package standin;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.content.CastingWandItem;
import thaumcraft.api.wands.IWandable;

public final class Host {
    private static boolean loaded;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    private ClientLevel client;

    private Host() {
        level = server.addLevel(new ServerLevel(server, Level.f_46428_, new HashMap<>()));
    }

    public static Host start() {
        if (!loaded) {
            loaded = true;
            registerVanilla();
            ModLoader.load(tc4revival.TC4Revival.class, obvabex.ExplorationMod.class);
        }
        return new Host();
    }

    private static void registerVanilla() {
        // Only these blocks and the entity types listed below get registry names here, whereas
        // vanilla registers every block and entity type, so any other one stays unregistered in
        // this stub.
        Object[] blocks = {"air", Blocks.f_50016_, "stone", Blocks.f_50069_, "glass", Blocks.f_50058_, "iron_block", Blocks.f_50075_,
                "bookshelf", Blocks.f_50078_, "chest", Blocks.f_50087_, "water", Blocks.f_49990_, "lava", Blocks.f_49991_,
                "fire", Blocks.f_50083_, "frosted_ice", Blocks.f_50449_, "redstone_block", Blocks.f_50330_};
        for (int i = 0; i < blocks.length; i += 2) ForgeRegistries.BLOCKS.register(new ResourceLocation((String) blocks[i]), (Block) blocks[i + 1]);
        for (EntityType<?> type : List.of(EntityType.f_20553_, EntityType.f_20558_, EntityType.f_20566_, EntityType.f_20501_,
                EntityType.f_20461_, EntityType.f_20570_, EntityType.f_20532_))
            ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(type.toString()), type);
        Objects.requireNonNull(Items.f_41852_); // loading Items registers the vanilla items before the mods load
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    public ServerPlayer player(String name, BlockPos at) {
        ServerPlayer p = new ServerPlayer(server, level, profile(name));
        return add(level, p, at);
    }

    public ClientLevel clientLevel() {
        if (client == null) {
            ModLoader.clientSetup();
            client = new ClientLevel(level.m_46472_());
            level.client = client;
            for (LevelChunk chunk : level.chunks())
                for (BlockPos pos : List.copyOf(chunk.blocks().keySet())) client.mirror(level, pos);
            net.minecraft.client.Minecraft.m_91087_().f_91073_ = client;
        }
        return client;
    }

    public Player clientPlayer(String name, BlockPos at) {
        Player p = new Player(clientLevel(), at, 0, profile(name)) {};
        net.minecraft.client.Minecraft.m_91087_().m_91118_(p);
        return add(client, p, at);
    }

    public <T extends Entity> T spawn(EntityType<T> type, BlockPos at) { return add(level, type.m_20615_(level), at); }

    private static <T extends Entity> T add(Level level, T e, BlockPos at) {
        e.m_6034_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
        // Ground contact is set once from whether the block below is solid, not worked out from
        // movement as in vanilla.
        e.m_6853_(level.m_8055_(at.m_7495_()).m_60734_().solid());
        level.m_7967_(e);
        return e;
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            if (client != null) {
                net.minecraft.client.Minecraft.m_91087_().m_91097_().m_7673_();
                client.tick();
                net.minecraft.client.Minecraft.m_91087_().f_91061_.m_107388_();
            }
        }
    }

    public InteractionResult useOn(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        Level lvl = player.m_9236_();
        ItemStack held = player.m_21120_(hand);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5), face, pos, false);
        UseOnContext ctx = new UseOnContext(player, hand, hit);
        BlockState state = lvl.m_8055_(pos);
        if (held.m_41720_() instanceof CastingWandItem && state.m_60734_() instanceof IWandable wandable) {
            InteractionResult r = wandable.onWandUseFirst(held, ctx);
            if (r != InteractionResult.PASS) return r;
        }
        boolean bypass = player.m_6144_() && (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_());
        if (!bypass) {
            InteractionResult r = state.m_60664_(lvl, player, hand, hit);
            if (r.m_19077_()) return r;
        }
        return held.m_41619_() ? InteractionResult.PASS : held.m_41720_().m_6225_(ctx);
    }

    public InteractionResult use(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = held.m_41720_().m_7203_(player.m_9236_(), player, hand);
        if (r.m_19095_() != held) player.m_21008_(hand, r.m_19095_());
        // An edible item finishes at once here, while in vanilla eating runs over the item's use
        // duration across ticks before completeUsingItem fires.
        if (player.m_6117_() && player.m_21211_().m_41720_().m_41472_()) player.completeUsingItem();
        return r.m_19089_();
    }

    public void jump(LivingEntity entity) { entity.m_6135_(); }

    public boolean place(Player player, BlockPos pos, ItemStack stack) {
        Block block = ((BlockItem) stack.m_41720_()).m_40614_();
        BlockPlaceContext ctx = new BlockPlaceContext(player, InteractionHand.MAIN_HAND, stack, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        BlockState state = block.m_5573_(ctx);
        // Unlike vanilla BlockItem placement, this never shrinks the stack, plays a place sound or
        // checks canPlace; it only sets the state and calls setPlacedBy.
        if (state == null || !player.m_9236_().m_7731_(pos, state, 11)) return false;
        block.m_6402_(player.m_9236_(), pos, state, player, stack);
        return true;
    }

    public boolean breakBlock(BlockPos pos) { return level.m_46961_(pos, true); }

    public void power(BlockPos pos, boolean on) {
        level.setSignal(pos, on ? 15 : 0);
        level.m_46672_(pos, Blocks.f_50330_);
    }

    public void saveAndReload() {
        List<Object[]> saved = new ArrayList<>();
        for (LevelChunk chunk : level.chunks())
            for (BlockEntity be : List.copyOf(chunk.m_62954_().values())) {
                saved.add(new Object[]{be.m_58899_(), be.m_58900_(), be.m_187482_()});
                be.onChunkUnloaded();
                chunk.m_62954_().remove(be.m_58899_());
            }
        level.reloadSavedData();
        for (Object[] s : saved) {
            BlockState state = (BlockState) s[1];
            BlockEntity be = ((EntityBlock) state.m_60734_()).m_142194_((BlockPos) s[0], state);
            be.m_142466_((CompoundTag) s[2]);
            level.m_151523_(be);
        }
        ForgeChunkManager.reload(level);
    }
}
