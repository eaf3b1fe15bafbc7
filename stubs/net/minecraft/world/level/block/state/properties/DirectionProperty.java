// Stand-in for Minecraft's DirectionProperty: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final Collection<Direction> values;

    protected DirectionProperty(String name, Collection<Direction> values) { super(name, Direction.class); this.values = values; }

    /**
     * Duplicates stay here; Minecraft keeps the values as a set.
     */
    public static DirectionProperty m_61546_(String name, Direction... values) { return new DirectionProperty(name, List.of(values)); }
    public Collection<Direction> m_6908_() { return values; }
}
