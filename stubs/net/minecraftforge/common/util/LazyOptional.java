// Stand-in for Forge's LazyOptional: only the members this mod calls.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.*;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private Supplier<? extends T> supplier;
    private T value;
    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    @SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    public Optional<T> resolve() {
        // A null from the supplier gives empty here and is asked for again on the next call;
        // Forge's LazyOptional throws when its supplier returns null.
        if (value == null && supplier != null) value = supplier.get();
        return Optional.ofNullable(value);
    }
    public boolean isPresent() { return resolve().isPresent(); }
    public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> f) { return resolve().<LazyOptional<U>>map(v -> of(() -> f.apply(v))).orElse(empty()); }
    public T orElse(T other) { return resolve().orElse(other); }
    public void invalidate() { supplier = null; value = null; }
}
