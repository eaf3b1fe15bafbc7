// Stand-in for Curios's ICuriosItemHandler: only the members this mod calls.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Item item);
    void setEquippedCurio(String identifier, int index, ItemStack stack);
}
