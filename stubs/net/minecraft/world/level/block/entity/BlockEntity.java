// Stand-in for Minecraft's BlockEntity: only the members this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;
    private boolean capsValid = true;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public Level m_58904_() { return f_58857_; }
    public void m_142339_(Level level) { f_58857_ = level; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    public void m_155250_(BlockState state) { blockState = state; }
    public BlockEntityType<?> m_58903_() { return type; }
    public boolean m_58901_() { return f_58859_; }

    public void m_142466_(CompoundTag tag) {}
    protected void m_183515_(CompoundTag tag) {}

    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet<?> m_58483_() { return null; }

    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    public void m_6596_() {
        if (f_58857_ != null) f_58857_.m_151543_(f_58858_);
        if (f_58857_ != null && !blockState.m_60795_()) f_58857_.m_46717_(f_58858_, blockState.m_60734_());
    }

    public void m_7651_() { f_58859_ = true; invalidateCaps(); }
    public void m_6339_() { f_58859_ = false; }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }
    public void onLoad() {}
    public void onChunkUnloaded() { invalidateCaps(); }
}
