// Stand-in for Minecraft's CompoundTag: only the members this mod calls.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();
    public byte m_7060_() { return 10; }
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v instanceof Tag t ? t.m_6426_() : v)); return c; }
    private static int id(Object v) {
        return v instanceof Tag t ? t.m_7060_() : v instanceof Byte ? 1 : v instanceof Short ? 2 : v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof Float ? 5 : v instanceof String ? 8 : 11;
    }
    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128456_() { return tags.isEmpty(); }
    /**
     * Values are kept as plain Java objects, so replacing a value set by a typed put returns null
     * here, where Minecraft returns the old tag.
     */
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag) instanceof Tag old ? old : null; }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean m_128425_(String key, int type) { Object v = tags.get(key); return v != null && (id(v) == type || type == 99 && v instanceof Number); }
    public void m_128344_(String key, byte v) { tags.put(key, v); }
    public void m_128376_(String key, short v) { tags.put(key, v); }
    public void m_128405_(String key, int v) { tags.put(key, v); }
    public void m_128356_(String key, long v) { tags.put(key, v); }
    public void m_128350_(String key, float v) { tags.put(key, v); }
    public void m_128359_(String key, String v) { tags.put(key, v); }
    public void m_128379_(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); }
    public void m_128362_(String key, UUID id) { tags.put(key, id); }
    private Number num(String key) { return tags.get(key) instanceof Number n ? n : 0; }
    public byte m_128445_(String key) { return num(key).byteValue(); }
    public int m_128451_(String key) { return num(key).intValue(); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    /**
     * True only for a value put by m_128362_; Minecraft also accepts any int array of length four.
     */
    public boolean m_128403_(String key) { return tags.get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) tags.get(key); }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag(); }
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
}
