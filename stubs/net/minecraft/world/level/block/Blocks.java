// Stand-in for Minecraft's Blocks: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.*;

public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60996_().m_60910_());
    public static final Block f_50069_ = new Block(Properties.m_284310_().m_60913_(1.5F, 6F));
    public static final Block f_50058_ = new Block(Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_());
    public static final Block f_50075_ = new Block(Properties.m_284310_().m_60913_(5F, 6F).m_60918_(SoundType.f_56743_));
    public static final Block f_50078_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_50652_ = new Block(Properties.m_284310_().m_60913_(2F, 6F));
    public static final Block f_50705_ = new Block(Properties.m_284310_().m_60913_(2F, 3F));
    public static final Block f_50087_ = new Block(Properties.m_284310_().m_60978_(2.5F)) {
        @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(HorizontalDirectionalBlock.f_54117_); }
    };
    public static final Block f_49990_ = liquid(Fluids.f_76193_, 0);
    public static final Block f_49991_ = liquid(Fluids.f_76195_, 15);
    public static final Block f_50083_ = new Block(Properties.m_284310_().m_60910_().m_280170_().m_60953_(s -> 15));
    public static final Block f_50449_ = new FrostedIceBlock(Properties.m_284310_().m_60978_(0.5F));
    public static final Block f_50330_ = new Block(Properties.m_284310_().m_60913_(5F, 6F)) {
        @Override public boolean m_7899_(BlockState state) { return true; }
        @Override public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction dir) { return 15; }
    };

    /**
     * These liquid blocks have no level property and always report the source fluid state, unlike
     * Minecraft's liquid blocks, whose level selects a flowing state.
     */
    private static Block liquid(Fluid fluid, int light) {
        return new Block(Properties.m_284310_().m_60910_().m_280170_().m_60953_(s -> light)) {
            @Override public FluidState m_5888_(BlockState state) { return fluid.m_76145_(); }
        };
    }
}
