// Stand-in for Thaumcraft API's EssentiaBuffer: only the members this mod calls.
package thaumcraft.api.aspects;

import java.util.function.Predicate;
import net.minecraft.nbt.CompoundTag;
import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;

public class EssentiaBuffer implements IEssentiaStorage {
    private final int capacity;
    private final Predicate<Aspect> filter;
    private final Runnable onChange;
    private AspectAmounts contents = new AspectAmounts();

    public EssentiaBuffer(int capacity, Predicate<Aspect> filter, Runnable onChange) { this.capacity = capacity; this.filter = filter; this.onChange = onChange; }

    @Override public AspectAmounts contents() { return contents.copy(); }

    @Override public int insert(Aspect aspect, int amount, boolean simulate) {
        int n = aspect == null || !filter.test(aspect) ? 0 : (int) Math.max(0, Math.min(amount, capacity - contents.total()));
        if (n > 0 && !simulate) { contents.add(aspect, n); onChange.run(); }
        return n;
    }

    @Override public int extract(Aspect aspect, int amount, boolean simulate) {
        int n = aspect == null ? 0 : Math.max(0, Math.min(amount, contents.amount(aspect)));
        if (n > 0 && !simulate) { contents.remove(aspect, n); onChange.run(); }
        return n;
    }

    public CompoundTag save() { CompoundTag tag = new CompoundTag(); AspectNbt.write(tag, contents); return tag; }
    public void load(CompoundTag tag) { contents = AspectNbt.read(tag, TCAspects.catalog()).amounts(); }
}
