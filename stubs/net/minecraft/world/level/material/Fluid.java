// Stand-in for Minecraft's Fluid: only the members this mod calls.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final FluidState source;
    private final Supplier<BlockState> block;
    private final Supplier<Item> bucket;

    public Fluid(Supplier<BlockState> block, Supplier<Item> bucket) {
        this.block = block;
        this.bucket = bucket;
        // Only one state per fluid; Minecraft fluids also have flowing states.
        this.source = new FluidState(this, block != null);
    }

    public FluidState m_76145_() { return source; }
    public Item m_6859_() { return bucket.get(); }
    BlockState block() { return block.get(); }
}
