// Stand-in for Forge's ForgeConfigSpec: only the members this mod calls.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    /** Sets a defined value from its TOML text: {@code true|false} or {@code ["a", "b"]}; unknown keys are skipped. */
    @SuppressWarnings("unchecked")
    public void load(String path, String text) {
        ConfigValue<Object> value = (ConfigValue<Object>) values.get(path);
        if (value == null) return;
        if (!text.startsWith("[")) value.set(Boolean.parseBoolean(text));
        else value.set(Arrays.stream(text.substring(1, text.length() - 1).split(",")).map(s -> s.trim().replace("\"", "")).filter(s -> !s.isEmpty()).toList());
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private <V extends ConfigValue<?>> V add(String path, V value) { values.put(path, value); return value; }
        public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(defaultValue)); }
        /**
         * The validator is ignored here; Forge checks list elements with it.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> validator) { return add(path, new ConfigValue<>(defaultValue)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }
    public static class ConfigValue<T> {
        private T value;
        ConfigValue(T defaultValue) { value = defaultValue; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
    }
}
