// Stand-in for tc4revival's FiniteFluidBlock: only the members this mod calls.
package tc4revival.content;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FiniteFluidBlock extends Block {
    public static final IntegerProperty QUANTA = IntegerProperty.m_61631_("quanta", 1, 8);

    public FiniteFluidBlock() { super(BlockBehaviour.Properties.m_284310_().m_60910_()); m_49959_(f_49792_.m_61090_().m_61124_(QUANTA, 1)); }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(QUANTA); }
    public int capacity() { return 8; }
}
