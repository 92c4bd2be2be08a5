// Stand-in of Minecraft's EditBox: a text field; typed characters append, backspace deletes, and
// every change is reported to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * No cursor, selection, filter or length limit is kept, so text always appends at the end and is
 * never cut to the 32 characters a real box allows by default.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return value; }

    public void setValue(String text) {
        value = text;
        if (responder != null) responder.accept(text);
    }

    public void setHint(Component hint) { this.hint = hint; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void setVisible(boolean visible) { this.visible = visible; }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!visible) return false;
        setValue(value + codePoint);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!visible || keyCode != 259 || value.isEmpty()) return false;
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (value.isEmpty() && hint != null) graphics.drawString(font, hint, x + 4, y + (height - 8) / 2, 0x707070);
        else graphics.drawString(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
