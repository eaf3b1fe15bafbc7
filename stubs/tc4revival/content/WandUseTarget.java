// Stand-in for tc4revival's WandUseTarget: only the members this mod calls.
package tc4revival.content;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

public record WandUseTarget(int x, int y, int z) {
    public void write(CompoundTag tag, String dimension) {
        CompoundTag t = new CompoundTag();
        t.m_128405_("x", x); t.m_128405_("y", y); t.m_128405_("z", z); t.m_128359_("dim", dimension);
        tag.m_128365_("wandTarget", t);
    }

    public static Optional<WandUseTarget> read(CompoundTag tag, String dimension) {
        CompoundTag t = tag == null ? new CompoundTag() : tag.m_128469_("wandTarget");
        return t.m_128461_("dim").equals(dimension) ? Optional.of(new WandUseTarget(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"))) : Optional.empty();
    }
}
