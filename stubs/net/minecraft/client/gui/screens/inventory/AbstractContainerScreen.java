// Stand-in of Minecraft's container screen: shows a menu's slots, centred, and knows the slot under the mouse.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * The hovered slot is found only in mouseMoved, not while rendering as in the game, so it stays
 * null until the mouse moves.
 */
public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176, imageHeight = 168, leftPos, topPos;
    private Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        hoveredSlot = menu.slots.stream().filter(s -> mouseX >= leftPos + s.x && mouseX < leftPos + s.x + 16 && mouseY >= topPos + s.y && mouseY < topPos + s.y + 16).findFirst().orElse(null);
    }

    public T getMenu() { return menu; }
    public Slot getSlotUnderMouse() { return hoveredSlot; }
    public int getGuiLeft() { return leftPos; }
    public int getGuiTop() { return topPos; }
}
