/*
 * A container menu laid out as two tank slots followed by 36 player slots: indices 0 and 1 belong
 * to the tank, 2 to 37 to the player. The server builds it from the tank itself. The client builds
 * it from the position in the opening buffer and receives progress through one data slot. Before
 * each broadcast, progress is copied from the tank, so the synced value follows the machine.
 */
package obvabex;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/** The think tank's input and output slots over its items, and the player's inventory. */
public class ThinkTankMenu extends AbstractContainerMenu {
    private final MachineEntity tank;
    public int progress;

    /** Client side: the tank's position comes from the buffer NetworkHooks.openScreen wrote. */
    public ThinkTankMenu(int id, Inventory inventory, FriendlyByteBuf buf) {
        // The cast requires the block entity at the buffer's position in the client level to be a
        // MachineEntity.
        this(id, inventory, (MachineEntity) inventory.f_35978_.m_9236_().m_7702_(buf.m_130135_()));
    }

    public ThinkTankMenu(int id, Inventory inventory, MachineEntity tank) {
        super(ExplorationMod.THINK_MENU.get(), id);
        this.tank = tank;
        // Slot 0 at 64,30 takes input; slot 1 at 134,30 receives output.
        m_38897_(new SlotItemHandler(tank.items, 0, 64, 30));
        m_38897_(new SlotItemHandler(tank.items, 1, 134, 30));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        // Inventory slots 0 to 8 become menu slots 29 to 37 in the row at y 142.
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        // Seeds the value so the first sync already carries the tank's progress.
        progress = tank.progress;
        // The server's progress reaches the client menu through this slot.
        m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return progress;
            }

            @Override
            public void m_6422_(int value) {
                progress = value;
            }
        });
    }

    @Override
    public void m_38946_() {
        // Copied before the parent's pass so the data slot sends this tick's value, not last
        // tick's.
        progress = tank.progress;
        super.m_38946_();
    }

    /** The tank's slots go to the player's inventory; the player's items go to the input slot. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_(), copy = stack.m_41777_();
        // Stacks in the two tank slots move toward the player slots, searched from the far end.
        // Player stacks move only toward slot 0, so output slot 1 never receives a shift-click.
        // Returning empty when nothing moved ends the transfer.
        if (index < 2 ? !m_38903_(stack, 2, 38, true) : !m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_;
        // An emptied stack clears the slot; otherwise the slot is marked changed so the remaining
        // count syncs.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Stays valid while m_58901_ is false and the player's squared distance to the block
        // centre is at most 64, which means within 8 blocks.
        return !tank.m_58901_() && player.m_20275_(tank.m_58899_().m_123341_() + 0.5, tank.m_58899_().m_123342_() + 0.5, tank.m_58899_().m_123343_() + 0.5) <= 64.0;
    }
}
