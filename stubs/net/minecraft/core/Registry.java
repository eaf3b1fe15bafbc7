// Stand-in for Minecraft's Registry: only the members this mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Holder<T> m_246971_(ResourceKey<T> key);
}
