// Stand-in for Curios's CuriosApi: only the members this mod calls.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    /**
     * Every entity gets an inventory on its first call here, unlike Curios, which gives an empty
     * LazyOptional for an entity without the curios capability.
     */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        ICuriosItemHandler inv = INVENTORIES.computeIfAbsent(entity, e -> new ICuriosItemHandler() {
            private final Map<SlotContext, ItemStack> slots = new LinkedHashMap<>();

            public Optional<SlotResult> findFirstCurio(Item item) {
                return slots.entrySet().stream().filter(s -> s.getValue().m_150930_(item)).findFirst().map(s -> new SlotResult(s.getKey(), s.getValue()));
            }

            public void setEquippedCurio(String identifier, int index, ItemStack stack) {
                SlotContext slot = new SlotContext(identifier, e, index);
                if (stack.m_41619_()) slots.remove(slot);
                else if (stack.m_204117_(ItemTags.create(new ResourceLocation("curios", identifier)))) slots.put(slot, stack);
                else throw new IllegalArgumentException("not a curio for slot " + identifier);
            }
        });
        return LazyOptional.of(() -> inv);
    }
}
