// Stand-in for Minecraft's AbstractContainerScreen: only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;
    protected final T f_97732_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); f_97732_ = menu; }
    protected void m_7856_() { f_97735_ = (f_96543_ - f_97726_) / 2; f_97736_ = (f_96544_ - f_97727_) / 2; }
    protected abstract void m_7286_(GuiGraphics gui, float partialTick, int mouseX, int mouseY);
    protected void m_280003_(GuiGraphics gui, int mouseX, int mouseY) {}
    /**
     * Draws no slots or slot items, unlike Minecraft's render.
     */
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float pt) { m_7286_(gui, pt, mouseX, mouseY); super.m_88315_(gui, mouseX, mouseY, pt); m_280003_(gui, mouseX, mouseY); }
    /**
     * Empty here; Minecraft's draws the tooltip of the hovered slot's item.
     */
    protected void m_280072_(GuiGraphics gui, int mouseX, int mouseY) {}
}
