// Stand-in for Minecraft's ListTag: only the members this mod calls.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;
    public byte m_7060_() { return 9; }
    public byte m_7264_() { return type; }
    public int size() { return list.size(); }
    public Tag get(int i) { return list.get(i); }
    public Tag set(int i, Tag tag) { check(tag); return list.set(i, tag); }
    public void add(int i, Tag tag) { check(tag); list.add(i, tag); }
    public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = 0; return t; }
    /**
     * Unlike Minecraft, which rejects end tags (id 0), this stub accepts them and leaves the list
     * untyped.
     */
    private void check(Tag tag) {
        if (type != 0 && tag.m_7060_() != type) throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
        type = tag.m_7060_();
    }
    public ListTag m_6426_() { ListTag c = new ListTag(); list.forEach(t -> c.add(t.m_6426_())); return c; }
}
