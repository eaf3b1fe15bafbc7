/*
 * A horizontally facing block with two variants picked by the jar flag: an essentia jar and an
 * item chest. Each is backed by a BoundEntity whose storage lives in BoundNetworks under the
 * entity's color and network key. Placement, rotation and mirroring only touch FACING. The ticker
 * forwards every tick to BoundEntity.tick, and the comparator reading comes from the entity.
 * Interaction either edits the jar's label or opens a menu over the shared chest. When the block
 * is removed, it drops the shared chest contents, any label and a blank seal matching the entity's
 * color.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.content.JarLabelItem;
import tc4revival.content.TCItems;
import tc4revival.content.TCSounds;

public class BoundBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Fixed at construction; it selects the block properties, render shape, hitbox, comparator
     * formula, interaction path and removal drops.
     */
    public final boolean jar;

    public BoundBlock(boolean jar) {
        // The jar copies Blocks.f_50058_'s properties and uses MachineBlock.JAR_SOUND, while the
        // chest copies Blocks.f_50087_. Both get strength 2.5, m_60955_ and PushReaction.BLOCK, so
        // pushing the block is refused.
        super(jar ? BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(2.5F)
                .m_60918_(MachineBlock.JAR_SOUND).m_60955_().m_278166_(PushReaction.BLOCK)
                : BlockBehaviour.Properties.m_60926_(Blocks.f_50087_).m_60978_(2.5F).m_60955_()
                        .m_278166_(PushReaction.BLOCK));
        this.jar = jar;
        // FACING starts at NORTH; this only works because m_7926_ registers FACING in the state
        // definition.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The block faces the opposite of the context's m_8125_ direction.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into a rotation derived from the current facing, and m_60717_ then
        // applies that rotation.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    public RenderShape m_7514_(BlockState state) {
        return jar ? RenderShape.MODEL : RenderShape.ENTITYBLOCK_ANIMATED;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The jar box spans 3 to 13 on both horizontal axes and 0 to 12 upward; the chest spans 1
        // to 15 and 0 to 14, all in m_49796_'s units.
        return m_49796_(jar ? 3.0 : 1.0, 0.0, jar ? 3.0 : 1.0, jar ? 13.0 : 15.0, jar ? 12.0 : 14.0, jar ? 13.0 : 15.0);
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BoundEntity(pos, state);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker is supplied only for the ExplorationMod.BOUND type. BoundEntity.tick decides
        // for itself which work runs on which side.
        return m_152132_(type, ExplorationMod.BOUND.get(), (lvl, pos, st, be) -> be.tick());
    }

    public boolean m_7278_(BlockState state) {
        return true;
    }

    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        if (level.m_7702_(pos) instanceof BoundEntity be) {
            if (jar) {
                int amount = be.amount();
                // The comparator signal scales a 64-unit jar onto 1 to 15, and any content gives
                // at least 1. For example, 32 units gives 32*14/64 = 7, plus 1 = 8; 64 units gives
                // 15; 1 unit gives 0 + 1 = 1; an empty jar gives 0.
                return Mth.m_14045_(amount * 14 / 64 + (amount > 0 ? 1 : 0), 0, 15);
            }
            // The chest reading comes from the shared container, so every bound chest on the same
            // key reports the same signal.
            return AbstractContainerMenu.m_38938_(be.chest());
        }
        return 0;
    }

    private static boolean isCatSittingOn(Level level, BlockPos pos) {
        // The box is the single block space directly above pos.
        AABB box = new AABB(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 2, pos.m_123343_() + 1);
        for (Cat cat : level.m_45976_(Cat.class, box)) {
            // One cat in that space for which m_21825_ is true is enough to block opening.
            if (cat.m_21825_()) {
                return true;
            }
        }
        return false;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        // Any held SealItem returns PASS before the entity is even looked up, so this block never
        // acts on seals.
        if (held.m_41720_() instanceof SealItem) return InteractionResult.PASS;
        if (level.m_7702_(pos) instanceof BoundEntity be) {
            if (jar) {
                // If either player check fails, the jar refuses with FAIL.
                if (!level.m_7966_(player, pos)) return InteractionResult.FAIL;
                if (player.m_36204_(pos, hit.m_82434_(), held)) {
                    // Sneaking while clicking the face that carries the label removes the label.
                    // This only applies when a filter is set, and any other face falls through to
                    // the label-application check.
                    if (player.m_6144_() && be.aspectFilter != null && hit.m_82434_() == be.labelFacing) {
                        if (!level.f_46443_) {
                            be.removeLabel();
                            Direction face = hit.m_82434_();
                            // The dropped label spawns a third of a block out from the clicked
                            // face. For example, clicking the east face puts it at x + 0.5 + 1/3
                            // and z + 0.5.
                            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5 + face.m_122429_() / 3.0, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5 + face.m_122431_() / 3.0, new ItemStack(TCItems.JAR_LABEL.get())));
                            level.m_5594_(null, pos, TCSounds.PAGE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                        }
                        // Both sides return the result of m_19078_(f_46443_), but only the side
                        // where f_46443_ is false changes the entity and spawns the item.
                        return InteractionResult.m_19078_(level.f_46443_);
                    }
                    if (held.m_150930_(TCItems.JAR_LABEL.get()) && be.aspectFilter == null) {
                        if (!level.f_46443_) {
                            AspectAmounts stored = ((JarLabelItem) TCItems.JAR_LABEL.get()).storedAspects(held);
                            // A jar that holds essentia keeps its own aspect as the filter. An
                            // empty jar takes the label's first stored aspect, or null if the
                            // label is blank.
                            Aspect aspect = be.amount() > 0 ? be.aspect() : stored.isEmpty() ? null : stored.aspects().get(0);
                            // A blank label on an empty jar yields null, so nothing is applied,
                            // but the result still reports the click as handled.
                            if (aspect != null && (be.amount() == 0 || aspect.equals(be.aspect()))) {
                                // The label is placed facing the opposite of the player's m_6350_
                                // direction. setLabel falls back to NORTH if that direction fails
                                // its axis check.
                                be.setLabel(aspect, player.m_6350_().m_122424_());
                                // One label is consumed unless the player's m_150110_().f_35937_
                                // flag is set.
                                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                                level.m_5594_(null, pos, TCSounds.JAR.get(), SoundSource.BLOCKS, 0.4F, 1.0F);
                            }
                        }
                        return InteractionResult.m_19078_(level.f_46443_);
                    }
                    // Any other held item returns PASS.
                    return InteractionResult.PASS;
                }
                return InteractionResult.FAIL;
            }
            // The chest menu opens only when the block above does not satisfy m_60796_ and no
            // qualifying cat sits there.
            if (!level.f_46443_ && !level.m_8055_(pos.m_7494_()).m_60796_(level, pos.m_7494_()) && !isCatSittingOn(level, pos)) {
                // The menu wraps be.chest() directly, so every bound chest with the same color and
                // network shows the same 27 slots.
                player.m_5893_(new SimpleMenuProvider((id, inv, menuPlayer) -> ChestMenu.m_39237_(id, inv, be.chest()), Component.m_237115_("block.obvabex.bound_chest")));
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
        // Drops happen only when the block changes to a different block and f_46443_ is false; a
        // state change within this block skips them.
        if (!state.m_60713_(replacement.m_60734_()) && !level.f_46443_ && level.m_7702_(pos) instanceof BoundEntity be) {
            if (!jar) {
                // The shared network chest is spilled here and then emptied, so its items leave
                // every other bound chest on the same key as well.
                Containers.m_19002_(level, pos, be.chest());
                be.chest().m_6211_();
            }
            // An attached label is returned as a fresh JAR_LABEL item.
            if (jar && be.aspectFilter != null) m_49840_(level, pos, new ItemStack(TCItems.JAR_LABEL.get()));
            // Both variants drop a blank seal whose item id is built from the DyeColor that
            // m_41053_ gives for the entity's color value.
            m_49840_(level, pos, new ItemStack(ExplorationMod.item("blank_seal_" + DyeColor.m_41053_(be.color).m_41065_())));
        }
        super.m_6810_(state, level, pos, replacement, moving);
    }
}
