// Stand-in for Minecraft's Screen: only the members this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    public int f_96543_, f_96544_;

    protected Screen(Component title) { f_96539_ = title; }
    public final void m_6575_(Minecraft minecraft, int width, int height) { f_96543_ = width; f_96544_ = height; m_7856_(); }
    protected void m_7856_() {}
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {}
    /**
     * Always draws the gradient; Minecraft's draws a dirt background instead when no level is
     * loaded.
     */
    public void m_280273_(GuiGraphics gui) { gui.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010); }
}
