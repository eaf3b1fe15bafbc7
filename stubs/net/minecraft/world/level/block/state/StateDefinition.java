// Stand-in for Minecraft's StateDefinition: only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final S any;

    private StateDefinition(O owner, List<Property<?>> properties, Function<StateDefinition<O, S>, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableList(properties);
        // Only one state is built here; Minecraft builds every combination of property values.
        this.any = factory.apply(this);
    }

    public S m_61090_() { return any; }
    public List<Property<?>> m_61092_() { return properties; }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(Property<?>... add) {
            // Duplicates are skipped here; Minecraft throws on a duplicate name.
            for (Property<?> p : add) if (!properties.contains(p)) properties.add(p);
            return this;
        }

        public StateDefinition<O, S> m_61101_(Function<StateDefinition<O, S>, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
