/*
 * Handles a coloured seal used on a block. On a block that is already bound, the seal copies that
 * block's network into its own tag. On a plain chest with a chest seal, or on the jar block found
 * by id with a jar seal, the server swaps in the bound block of that kind with the same facing. It
 * then starts the new entity on a network and the seal's colour id, and takes one seal. The
 * network comes from the stack's tag first, then its custom name, then a random UUID.
 */
package obvabex;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Blank, chest and jar seals of one colour. A chest or jar seal binds a vanilla chest or a warded
 * jar into a bound block of its colour; used on a bound block, it takes that block's network.
 */
public class SealItem extends Item {
    public final String kind;
    public final DyeColor color;

    public SealItem(String kind, DyeColor color) {
        super(new Item.Properties());
        this.kind = kind;
        this.color = color;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Blank seals pass, so a use with them falls through to other handling.
        if (kind.equals("blank_seal")) return InteractionResult.PASS;
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();
        // Tested before the kind, so a seal of either kind copies the network of a bound chest or
        // a bound jar. BoundTest reads a red jar seal's tag after using it on a bound chest.
        if (level.m_7702_(pos) instanceof BoundEntity bound) {
            // Only the server writes the tag, and the seal is not consumed, so one seal can copy
            // networks repeatedly.
            if (!level.f_46443_) stack.m_41784_().m_128359_("network", bound.network);
            return InteractionResult.m_19078_(level.f_46443_);
        }
        BlockState state = level.m_8055_(pos);
        boolean chest = kind.equals("chest_seal") && state.m_60713_(Blocks.f_50087_);
        boolean jar = kind.equals("jar_seal") && state.m_60734_() == ForgeRegistries.BLOCKS.getValue(new ResourceLocation("thaumcraft", "jar_normal"));
        if (!chest && !jar) return InteractionResult.PASS;
        if (!level.f_46443_) {
            // Example: a seal named "vault" with no tag yields "vault". After touching a bound
            // block, its tag wins over the name. An unnamed, untagged seal draws a fresh UUID, so
            // two such seals land on different networks.
            String network = stack.m_41782_() && stack.m_41783_().m_128441_("network") ? stack.m_41783_().m_128461_("network")
                    : stack.m_41788_() ? stack.m_41786_().getString() : UUID.randomUUID().toString();
            // Keeps the old block's facing when the state has that property, otherwise takes the
            // direction derived from the context's horizontal direction.
            Direction facing = state.m_61138_(BoundBlock.FACING) ? state.m_61143_(BoundBlock.FACING) : context.m_8125_().m_122424_();
            level.m_46597_(pos, ExplorationMod.block(chest ? "bound_chest" : "bound_jar").m_49966_().m_61124_(BoundBlock.FACING, facing));
            // The block entity exists only after the block is set, so initialize must follow.
            // BoundTest shows a red and a blue seal named "vault" keep separate storage, so the
            // colour id takes part in choosing the shared store.
            if (level.m_7702_(pos) instanceof BoundEntity bound) bound.initialize(network, color.m_41060_());
            Player player = context.m_43723_();
            // Consumption is skipped only when a player is present whose checked ability flag is
            // set.
            if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
