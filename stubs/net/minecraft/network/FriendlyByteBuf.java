// Stand-in for Minecraft's FriendlyByteBuf: only the members this mod calls.
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final List<Object> values = new ArrayList<>();
    private int reader;
    /**
     * Keeps positions as objects and reads them back in write order; Minecraft encodes them as
     * bytes.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) { values.add(pos.m_7949_()); return this; }
    public BlockPos m_130135_() { return (BlockPos) values.get(reader++); }
}
