// Stand-in for Minecraft's MutableComponent: only the members this mod calls.
package net.minecraft.network.chat;

import java.util.*;

public class MutableComponent implements Component {
    private final String text, key;
    private final List<Component> siblings = new ArrayList<>();
    MutableComponent(String text, String key) { this.text = text; this.key = key; }
    public String key() { return key; }
    public List<Component> siblings() { return siblings; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    public String getString() { StringBuilder b = new StringBuilder(text != null ? text : key); siblings.forEach(s -> b.append(s.getString())); return b.toString(); }
    /**
     * Gives the plain text here; Minecraft's toString gives a structured debug form.
     */
    public String toString() { return getString(); }
}
