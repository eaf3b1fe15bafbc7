// Stand-in for Minecraft's BlockState: only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(values);
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return block.state(next);
    }

    public boolean m_60795_() { return block.air(); }
    public boolean m_247087_() { return block.replaceable(); }
    public boolean m_155947_() { return block instanceof net.minecraft.world.level.block.EntityBlock; }
    public FluidState m_60819_() { return block.m_5888_(this); }
    public int m_60791_() { return block.properties().lightEmission().applyAsInt(this); }
    public boolean m_60796_(BlockGetter level, BlockPos pos) { return block.solid() && block.properties().canOcclude() && !block.m_7899_(this); }
    /**
     * Face, level and pos are ignored and solidity alone decides here; Minecraft tests the block's
     * support shape on the given face.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return block.solid(); }
    public int m_60746_(BlockGetter level, BlockPos pos, Direction dir) { return block.m_6378_(this, level, pos, dir); }
    public BlockState m_60717_(Rotation rotation) { return block.m_6843_(this, rotation); }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60753_(Level level, BlockPos pos, BlockState replacement, boolean moving) { block.m_6810_(this, level, pos, replacement, moving); }

    public void m_60690_(Level level, BlockPos pos, Block from, BlockPos fromPos, boolean moving) {
        block.m_6861_(this, level, pos, from, fromPos, moving);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_155944_(Level level, BlockEntityType<T> type) {
        return block instanceof net.minecraft.world.level.block.EntityBlock eb ? eb.m_142354_(level, this, type) : null;
    }

}
