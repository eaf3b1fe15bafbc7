// Stand-in for Thaumcraft API's IWandable: only the members this mod calls.
package thaumcraft.api.wands;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public interface IWandable { InteractionResult onWandUseFirst(ItemStack wand, UseOnContext context); }
