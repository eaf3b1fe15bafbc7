/*
 * Armor boots that, on each armor tick, change f_19789_, push the wearer while f_20902_ is
 * positive, and on the level.f_46443_ side raise step height to 1.0, keeping the old value in
 * PREVIOUS_STEP until restoreStep puts it back. The meteor variant tracks airTicks, smashTicks and
 * smashing in the stack's tag to drive a downward smash that explodes on landing. The other
 * variant builds runTicks for a growing push and turns nearby Blocks.f_49990_ into Blocks.f_50449_
 * around the wearer. All tag writes go through the if-changed helpers, so unchanged values leave
 * the stack untouched.
 */
package obvabex;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.ModList;

import tc4revival.content.SpecialArmorMaterial;

import thaumcraft.api.IRepairable;

public class ExplorationBoots extends ArmorItem implements IRepairable {
	/**
	 * Read once at class load; when it is true, boots in the STEP_BOOTS tag skip this class's step
	 * change.
	 */
	private static final boolean APOTHEOSIS = ModList.get().isLoaded("apotheosis");
	private static final TagKey<Item> STEP_BOOTS = ItemTags.create(ResourceLocation.parse("thaumcraft:traveller_step_boots"));
	/**
	 * True selects the smash, explosion and f_19789_ reset; false selects the run push and water
	 * freezing; it also picks the texture name.
	 */
	public final boolean meteor;
    
    public ExplorationBoots(boolean meteor) {
        super(SpecialArmorMaterial.INSTANCE, ArmorItem.Type.BOOTS, new Item.Properties().m_41497_(Rarity.RARE));
        this.meteor = meteor;
    }	
	
	@Override
	public String getArmorTexture(ItemStack stack, Entity wearer, EquipmentSlot slot, String type) {
		return "obvabex:textures/models/armor/boots" + (this.meteor ? "meteor" : "comet") + ".png";
	}

	/**
	 * Weak keys let entries for unreferenced players drop out; PREVIOUS_STEP holds the step height
	 * from before the first boost, LAST_FROST_POS the packed block position of the last freeze
	 * pass.
	 */
	private static final Map<Player, Float> PREVIOUS_STEP = new WeakHashMap<>();
	private static final Map<Player, Long> LAST_FROST_POS = new WeakHashMap<>();

	/**
	 * Puts the remembered height back when the player m_6144_ or no longer wears these boots;
	 * remove makes this happen once until a later boost stores the height again.
	 */
	public static void restoreStep(Player player) {
		if (player.m_6144_() || !(player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof ExplorationBoots)) {
			Float previous = PREVIOUS_STEP.remove(player);
			if (previous != null) player.m_274367_(previous);
		}
	}

	private static void putIntIfChanged(ItemStack stack, String key, int value) {
		CompoundTag tag = stack.m_41783_();
		// An absent tag reads as 0, so writing 0 to a stack without a tag creates nothing; the tag
		// is only touched when the value differs.
		int current = tag == null ? 0 : tag.m_128451_(key);
		if (current != value) stack.m_41784_().m_128405_(key, value);
	}

	private static void putBooleanIfChanged(ItemStack stack, String key, boolean value) {
		CompoundTag tag = stack.m_41783_();
		boolean current = tag != null && tag.m_128471_(key);
		if (current != value) stack.m_41784_().m_128379_(key, value);
	}

	@Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
		CompoundTag existingTag = stack.m_41783_();
    	Vec3 motion=player.m_20184_();
        if (this.meteor) {
        	player.f_19789_ = 0;
        }
        else if (player.f_19789_ > 0.25F) {
        	player.f_19789_ -= 0.25F;
        }
        
		int currentRunTicks = existingTag == null ? 0 : existingTag.m_128451_("runTicks");
    	if (!player.m_150110_().f_35935_ && player.f_20902_ > 0.0F) {
			if (level.f_46443_ && !player.m_6144_() && (!APOTHEOSIS || !stack.m_204117_(STEP_BOOTS))) {
				// putIfAbsent keeps the value from before the first boost, so later ticks at 1.0
				// don't overwrite what restoreStep restores.
				PREVIOUS_STEP.putIfAbsent(player, player.m_274421_());
				player.m_274367_(1.0F);
			}
    		// runTicks / 5 is integer division, so the comet push grows 0.003 per 5 run ticks: 7
    		// ticks gives 0.113, the cap of 100 gives 0.11 + 20 * 0.003 = 0.17; meteor stays at
    		// 0.055.
    		float bonus = this.meteor ? 0.055F : 0.11F+(currentRunTicks/5*0.003F);
    		// In m_20069_ the push is quartered, e.g. 0.17 becomes 0.0425.
    		if (player.m_20069_()) bonus/=4;
    		if (player.m_20096_() || (!this.meteor && player.m_6147_())) player.m_19920_(bonus, new Vec3(0,0,1));
    	}
    	
		RandomSource rand = level.f_46441_;
		if (this.meteor) {
			int air = existingTag == null ? 0 : existingTag.m_128451_("airTicks");
			int ticks = existingTag == null ? 0 : existingTag.m_128451_("smashTicks");
			boolean smash = existingTag != null && existingTag.m_128471_("smashing");

			if (player.m_20096_() || player.m_6147_()) {
				// Explodes only when level.f_46443_ is false and after more than 5 smash ticks:
				// power 1 for 6 to 10 ticks, 2 for 11 to 15, 3 above 15, with
				// ExplosionInteraction.NONE.
				if (!level.f_46443_ && smash && ticks>5) {
					level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), ticks>15 ? 3.0F : (ticks>10 ? 2.0F : 1.0F), Level.ExplosionInteraction.NONE);
				}
				air = 0;
				smash = false;
				ticks = 0;
			}
			else {
				if (!player.m_150110_().f_35935_) {
					++air;
					// A smash can only start after more than 5 airborne ticks and only on a tick
					// where m_6144_ is true.
					if (air > 5) {
						if (player.m_6144_()) smash = true;
					}
				}
			}
			// While f_35935_ is set the whole smash state is cleared, overriding both branches
			// above.
			if (player.m_150110_().f_35935_) {
				air = 0;
				smash = false;
				ticks = 0;
			}
			
			if (smash) {
				++ticks;
				// Each smashing tick adds -0.1 to vertical motion while smashTicks climbs toward
				// the power thresholds.
				player.m_20256_(player.m_20184_().m_82520_(0.0D, -0.1D, 0.0D));
			}
			// Saved on the stack every tick so the state carries into the next call.
			putIntIfChanged(stack, "airTicks", air);
			putIntIfChanged(stack, "smashTicks", ticks);
			putBooleanIfChanged(stack, "smashing", smash);

			if (level.f_46443_) {
				if (smash) {
					level.m_7106_(ParticleTypes.f_123744_, player.m_20185_() + rand.m_188500_() - 0.5D, player.m_20186_() + rand.m_188500_() - 0.5D, player.m_20189_() + rand.m_188500_() - 0.5D, 0, 0, 0);
					level.m_7106_(ParticleTypes.f_123762_, player.m_20185_() + rand.m_188500_() - 0.5D, player.m_20186_() + rand.m_188500_() - 0.5D, player.m_20189_() + rand.m_188500_() - 0.5D, 0, 0, 0);
					level.m_7106_(ParticleTypes.f_123744_, player.m_20185_() + rand.m_188500_() - 0.5D, player.m_20186_() + rand.m_188500_() - 0.5D, player.m_20189_() + rand.m_188500_() - 0.5D, 0, 0, 0);
				}
				else {
					// Vertical motion counts at half weight here, unlike the comet check; the
					// trail needs speed above 0.1 and no m_20069_.
					double speed = Math.abs(motion.f_82479_) + Math.abs(motion.f_82481_) + Math.abs(0.5 * motion.f_82480_);
					if (!player.m_20069_() && speed>0.1) {
						for (int i = 0; i < 2; i++) {
							double x = player.m_20185_() + rand.m_188500_() - 0.5D;
							double y = player.m_20191_().f_82289_ + 0.25D + (rand.m_188500_() - 0.5D) * 0.25D;
							double z = player.m_20189_() + rand.m_188500_() - 0.5D;
							level.m_7106_(ParticleTypes.f_123744_, x, y, z, 0, 0.025D, 0.0D);
						}
					}
				}
			}
		}
		else {
	    	double speed = Math.abs(motion.f_82479_) + Math.abs(motion.f_82480_) +Math.abs(motion.f_82481_);
	    	// Being off m_20096_ or on m_6147_ counts as moving regardless of speed.
	    	boolean moving = speed>0.1 || (!player.m_20096_() || player.m_6147_());

	    	// Climbs by 1 per moving tick up to 100 and drops straight to 0 on the first still
	    	// tick.
	    	int nextRunTicks = moving ? Math.min(100, currentRunTicks+1) : 0;
			putIntIfChanged(stack, "runTicks", nextRunTicks);
	    	
			if (!level.f_46443_) {
				if (!player.m_20069_()) {
					long currentPos = player.m_20183_().m_121878_();
					Long prevPos = LAST_FROST_POS.put(player, currentPos);
					// Freeze nearby water only after moving, or every 10 ticks while standing still
					if (prevPos == null || prevPos.longValue() != currentPos || player.f_19797_ % 10 == 0) {
						BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
						int baseY = Mth.m_14107_(player.m_20186_() - 1.0D);
						// Scans cells with |x| + |z| below 8 inside the 11 by 11 square, 97 cells,
						// all on the level one block below the player's y.
						for (int x = -5; x <= 5; x++) {
							for (int z = -5; z <= 5; z++) {
								if (Math.abs(x) + Math.abs(z) < 8) {
									pos.m_122178_(Mth.m_14107_(player.m_20185_() + x), baseY, Mth.m_14107_(player.m_20189_() + z));
									// Converts only a cell that is loaded, holds Blocks.f_49990_
									// whose fluid state passes m_76170_, and whose block above
									// passes m_46859_.
									if (level.m_46805_(pos) && level.m_8055_(pos).m_60713_(Blocks.f_49990_) && level.m_6425_(pos).m_76170_() && level.m_46859_(pos.m_7494_())) {
										BlockState ice = Blocks.f_50449_.m_49966_();
										BlockPos immutablePos = pos.m_7949_();
										// A true result cancels the placement, so event handlers
										// can veto each block separately.
										if (!ForgeEventFactory.onBlockPlace(player, BlockSnapshot.create(level.m_46472_(), level, immutablePos), Direction.UP)) {
											level.m_46597_(immutablePos, ice);
											// Schedules a block tick 60 plus m_188503_(61) ticks
											// ahead, then sends one particle per placed block when
											// the level is a ServerLevel.
											level.m_186460_(immutablePos, Blocks.f_50449_, 60 + player.m_217043_().m_188503_(61));
											if (level instanceof ServerLevel server) server.m_8767_(ParticleTypes.f_123754_, immutablePos.m_123341_() + 0.5D, immutablePos.m_123342_() + 1.0D, immutablePos.m_123343_() + 0.5D, 1, 0.0D, 0.0D, 0.0D, 0.025D);
										}
									}
								}
							}
						}
					}
				}
			}
			// The comet trail uses the three-axis speed computed above and is skipped in m_20069_.
			if (level.f_46443_ && !player.m_20069_()) {
				if (speed>0.1) {
					for (int i = 0; i < 2; i++) {
						double x = player.m_20185_() + rand.m_188500_() - 0.5D;
						double y = player.m_20191_().f_82289_ + 0.25D + (rand.m_188500_() - 0.5D) * 0.25D;
						double z = player.m_20189_() + rand.m_188500_() - 0.5D;
						level.m_7106_(ParticleTypes.f_123754_, x, y, z, 0, 0.025D, 0.0D);
					}
				}
			} 
		}
    }
}
