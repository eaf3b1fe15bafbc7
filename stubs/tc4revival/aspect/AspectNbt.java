// Stand-in for tc4revival's AspectNbt: only the members this mod calls.
package tc4revival.aspect;

import net.minecraft.nbt.*;

public final class AspectNbt {
    public record Read(AspectAmounts amounts) {}

    public static void write(CompoundTag tag, AspectAmounts amounts) {
        ListTag list = new ListTag();
        amounts.view().forEach((a, n) -> { CompoundTag e = new CompoundTag(); e.m_128359_("id", a.tag()); e.m_128405_("amount", n); list.add(e); });
        tag.m_128365_("aspects", list);
    }

    public static Read read(CompoundTag tag, TCAspects catalog) {
        AspectAmounts out = new AspectAmounts();
        for (Tag t : tag.m_128437_("aspects", 10)) catalog.find(((CompoundTag) t).m_128461_("id")).ifPresent(a -> out.add(a, ((CompoundTag) t).m_128451_("amount")));
        return new Read(out);
    }
}
