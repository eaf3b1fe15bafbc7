/*
 * One block class serves several machine kinds, and the `kind` string given to the constructor
 * picks the properties, the shape and the branch each handler takes. Each block creates a
 * MachineEntity that holds the per-position state: items, aspect filter, label facing, template,
 * owner and powered flag. The handlers read and change that entity. Right-click branches on kind:
 * kinds ending in "urn" go to FluidUtil, the think tank opens a screen, the trash jar handles
 * labels, the replicator steps through a fixed priority of actions, and the soul brazier
 * activates. When the block is replaced by a different block, the entity is deactivated and its
 * label and slots are dropped before the superclass runs.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.NetworkHooks;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.content.CastingWandItem;
import tc4revival.content.JarLabelItem;
import tc4revival.content.TCItems;
import tc4revival.content.TCSounds;

import thaumcraft.api.wands.IWandable;

/** Block shared by all machine kinds. */
public class MachineBlock extends BaseEntityBlock implements IWandable {

    /**
     * The same TCSounds.JAR supplier fills all five sound slots, and both float arguments are 1;
     * only the think_tank and trash_jar properties use it.
     */
    public static final SoundType JAR_SOUND = new ForgeSoundType(
            1, 1,
            TCSounds.JAR, TCSounds.JAR, TCSounds.JAR, TCSounds.JAR, TCSounds.JAR);

    /**
     * Fixed at construction and matched by exact string in every switch and equals below; an
     * unlisted kind gets the default properties and shape, and its right-click returns PASS unless
     * it ends in "urn".
     */
    public final String kind;

    /**
     * Static and given kind as a parameter because it runs inside the super call, before the
     * constructor body has stored the field. Every branch ends with PushReaction.BLOCK, and an
     * unknown kind copies the replicator's base block with 2.0f instead of 4.0f.
     */
    private static BlockBehaviour.Properties propertiesFor(String kind) {
        return switch (kind) {
            case "crucible_souls" -> BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60913_(3.0f, 17.0f)
                    .m_60918_(SoundType.f_56743_).m_60955_().m_278166_(PushReaction.BLOCK);
            // Only the think tank gets this per-state function, and it returns the constant 10 for
            // every state.
            case "think_tank" -> BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(0.3f).m_60918_(JAR_SOUND)
                    .m_60953_(state -> 10).m_60955_().m_278166_(PushReaction.BLOCK);
            case "trash_jar" -> BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(0.3f).m_60918_(JAR_SOUND)
                    .m_60955_().m_278166_(PushReaction.BLOCK);
            case "replicator" -> BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(4.0f).m_60955_()
                    .m_278166_(PushReaction.BLOCK);
            default -> BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(2.0f).m_60955_()
                    .m_278166_(PushReaction.BLOCK);
        };
    }

    public MachineBlock(String kind) {
        super(propertiesFor(kind));
        this.kind = kind;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        return switch (kind) {
            // Three kinds get the full 0..16 box, the trash jar a 3..13 column only 12 high, and
            // every other kind, urns and soul_brazier included, a 3..13 column of full height.
            case "crucible_souls", "replicator", "think_tank" -> Block.m_49796_(0, 0, 0, 16, 16, 16);
            case "trash_jar" -> Block.m_49796_(3, 0, 3, 13, 12, 13);
            default -> Block.m_49796_(3, 0, 3, 13, 16, 13);
        };
    }

    @Override
    public boolean m_7278_(BlockState state) {
        // True only for think_tank, which is also the one kind for which the method below can
        // return a nonzero value.
        return kind.equals("think_tank");
    }

    /** Think tank comparator strength reflects fullness: 0 empty, 15 full. */
    @Override
    public int m_6782_(BlockState state, Level world, BlockPos pos) {
        // Returns 0 for other kinds, and also when the entity at pos is not a MachineEntity.
        if (kind.equals("think_tank") && world.m_7702_(pos) instanceof MachineEntity machine) {
            return ItemHandlerHelper.calcRedstoneFromInventory(machine.items);
        }
        return 0;
    }

    @Override
    public InteractionResult onWandUseFirst(ItemStack wand, UseOnContext ctx) {
        // Other kinds return PASS and leave the wand use to other handling.
        if (!kind.equals("replicator") && !kind.equals("soul_brazier")) return InteractionResult.PASS;
        // The action runs only when f_46443_ is false, but both sides return the same
        // side-dependent result.
        if (!ctx.m_43725_().f_46443_
                && ctx.m_43725_().m_7702_(ctx.m_8083_()) instanceof MachineEntity machine) {
            if (kind.equals("replicator")) {
                machine.startReplication();
            } else if (ctx.m_43723_() != null) {
                machine.activate(ctx.m_43723_());
            }
        }
        return InteractionResult.m_19078_(ctx.m_43725_().f_46443_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MachineEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state,
            BlockEntityType<T> type) {
        // One ticker for every kind: the lambda forwards each tick to MachineEntity.tick for
        // entities matching ExplorationMod.MACHINE.
        return m_152132_(type, ExplorationMod.MACHINE.get(), (w, pos, s, be) -> be.tick());
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // The owner is recorded only when f_46443_ is false and the placer is a Player; any other
        // placer leaves owner unchanged. m_6596_ follows the change to the entity.
        if (!world.f_46443_ && world.m_7702_(pos) instanceof MachineEntity machine && placer instanceof Player) {
            machine.owner = placer.m_20148_();
            machine.m_6596_();
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // With no MachineEntity at pos, every kind returns PASS.
        if (!(world.m_7702_(pos) instanceof MachineEntity machine)) return InteractionResult.PASS;
        if (kind.endsWith("urn")) {
            // Fluid exchange goes through the UP side; SUCCESS only when FluidUtil reports an
            // interaction.
            return FluidUtil.interactWithFluidHandler(player, hand, world, pos,
                    Direction.UP) ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }
        if (kind.equals("think_tank")) {
            // The screen opens only for a ServerPlayer; on the other side no screen opens here,
            // but the side-dependent result is still returned.
            if (player instanceof ServerPlayer serverPlayer) {
                NetworkHooks.openScreen(serverPlayer, machine, pos);
            }
            return InteractionResult.m_19078_(world.f_46443_);
        }
        if (kind.equals("trash_jar")) {
            ItemStack held = player.m_21120_(hand);
            // Both permission checks use the clicked face and held stack; failing either returns
            // FAIL before any label logic.
            if (!world.m_7966_(player, pos) || !player.m_36204_(pos, hit.m_82434_(), held)) {
                return InteractionResult.FAIL;
            }
            // Removing a label needs sneaking, an existing filter, and a click on the same face
            // recorded when the label was set.
            if (player.m_6144_() && machine.aspectFilter != null
                    && hit.m_82434_() == machine.labelFacing) {
                if (!world.f_46443_) {
                    machine.removeLabel();
                    // the label item pops out on the clicked face
                    Direction shift = hit.m_82434_();
                    // The item is offset by a third of a block along the face's x and z steps. For
                    // a face giving 1 and 0, it spawns at x+0.833, y+0.5, z+0.5.
                    world.m_7967_(new ItemEntity(world,
                            pos.m_123341_() + 0.5 + shift.m_122429_() / 3.0, pos.m_123342_() + 0.5,
                            pos.m_123343_() + 0.5 + shift.m_122431_() / 3.0,
                            new ItemStack(TCItems.JAR_LABEL.get())));
                    world.m_5594_(null, pos, TCSounds.PAGE.get(), SoundSource.BLOCKS, 1, 1);
                }
                return InteractionResult.m_19078_(world.f_46443_);
            }
            // A label applies only to an unlabelled jar; holding a label against a labelled jar
            // falls through to PASS.
            if (held.m_150930_(TCItems.JAR_LABEL.get()) && machine.aspectFilter == null) {
                if (!world.f_46443_) {
                    AspectAmounts stored = ((JarLabelItem) TCItems.JAR_LABEL.get()).storedAspects(held);
                    // a filled jar is labelled with its contents; an empty jar takes
                    // the label's first aspect
                    Aspect filter = machine.amount() > 0 ? machine.aspect()
                            : (stored.isEmpty() ? null : stored.aspects().get(0));
                    // A null filter, from an empty jar and a label with no aspects, consumes
                    // nothing and plays no sound, yet the same side-dependent result is returned.
                    if (filter != null) {
                        // The stored facing is later compared with the clicked face when the
                        // player sneaks to remove the label.
                        machine.setLabel(filter, player.m_6350_().m_122424_());
                        // The label is consumed unless the player's f_35937_ ability flag is set.
                        if (!player.m_150110_().f_35937_) held.m_41774_(1);
                        world.m_5594_(null, pos, TCSounds.JAR.get(), SoundSource.BLOCKS, 0.4f, 1);
                    }
                }
                return InteractionResult.m_19078_(world.f_46443_);
            }
            return InteractionResult.PASS;
        }
        // Each replicator click performs exactly one action, in this order: wand starts
        // replication, a running craft is cancelled, the output is handed over, the template is
        // cleared, or the held item becomes the template.
        if (kind.equals("replicator")) {
            // The other side just reports SUCCESS; all the state changes below happen only on the
            // server.
            if (world.f_46443_) return InteractionResult.SUCCESS;
            ItemStack held = player.m_21120_(hand);
            if (held.m_41720_() instanceof CastingWandItem) {
                machine.startReplication();
                return InteractionResult.SUCCESS;
            }
            if (machine.crafting) {
                machine.cancelCrafting();
                world.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.2f,
                        ((world.f_46441_.m_188501_() - world.f_46441_.m_188501_()) * 0.7f + 1) * 1.5f);
                return InteractionResult.SUCCESS;
            }
            // Slot 1 is the output. Up to 64 items are extracted, and whatever m_36356_ cannot
            // place is dropped by the player through m_36176_.
            if (!machine.items.getStackInSlot(1).m_41619_()) {
                ItemStack output = machine.items.extractItem(1, 64, false);
                if (!output.m_41619_() && !player.m_36356_(output)) player.m_36176_(output, false);
                world.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.2f,
                        ((world.f_46441_.m_188501_() - world.f_46441_.m_188501_()) * 0.7f + 1) * 1.5f);
                return InteractionResult.SUCCESS;
            }
            // The template can be cleared only when no craft is running and slot 1 is empty, so
            // changing the template first means taking the output.
            if (!machine.template.m_41619_()) {
                machine.template = ItemStack.f_41583_;
                machine.sync();
                world.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.2f,
                        ((world.f_46441_.m_188501_() - world.f_46441_.m_188501_()) * 0.7f + 1) * 1.5f);
                return InteractionResult.SUCCESS;
            }
            if (!held.m_41619_() && MachineEntity.canReplicate(held)) {
                machine.template = held.m_255036_(1);
                machine.sync();
                // Same pitch formula as the other replicator sounds, but scaled by 1.6 instead of
                // 1.5, so setting a template sounds slightly higher.
                world.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.2f,
                        ((world.f_46441_.m_188501_() - world.f_46441_.m_188501_()) * 0.7f + 1) * 1.6f);
            }
            // SUCCESS is returned even when the held item is empty or cannot be replicated and
            // nothing changed.
            return InteractionResult.SUCCESS;
        }
        if (kind.equals("soul_brazier")) {
            if (!world.f_46443_) machine.activate(player);
            return InteractionResult.m_19078_(world.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos from, boolean moving) {
        if (!world.f_46443_ && kind.equals("replicator")
                && world.m_7702_(pos) instanceof MachineEntity machine) {
            boolean powered = world.m_276867_(pos);
            // Replication starts only on a rising edge. A signal that stays on across several
            // neighbour updates starts it once, and because the stored flag is updated on every
            // call, turning the power off re-arms it.
            if (powered && !machine.powered) machine.startReplication();
            machine.powered = powered;
            machine.m_6596_();
        }
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moving) {
        // Skipped when newState is still this block, for example when CrucibleSoulsBlock only
        // flips ACTIVE, so contents drop only when the block really goes away.
        if (!state.m_60713_(newState.m_60734_()) && !world.f_46443_
                && world.m_7702_(pos) instanceof MachineEntity machine) {
            // shut the machine down before dropping its contents
            machine.deactivate();
            // A labelled trash jar also drops one fresh label item, matching the one consumed when
            // it was labelled.
            if (kind.equals("trash_jar") && machine.aspectFilter != null) {
                m_49840_(world, pos, new ItemStack(TCItems.JAR_LABEL.get()));
            }
            // Each slot is extracted up to 64 and handed to m_49840_, whether or not the slot held
            // anything.
            for (int i = 0; i < machine.items.getSlots(); i++) {
                m_49840_(world, pos, machine.items.extractItem(i, 64, false));
            }
        }
        // The superclass runs in every case, after any drops.
        super.m_6810_(state, world, pos, newState, moving);
    }

    /** Crucible of souls, with an active state. */
    public static class CrucibleSoulsBlock extends MachineBlock {
        /**
         * The only block state property here; the base MachineBlock defines none.
         */
        public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

        public CrucibleSoulsBlock() {
            super("crucible_souls");
            // Sets the default state to inactive; this relies on ACTIVE being added to the state
            // definition in the method below.
            m_49959_(f_49792_.m_61090_().m_61124_(ACTIVE, false));
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(ACTIVE);
        }
    }
}
