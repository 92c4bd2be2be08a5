// Stand-in of Minecraft's GuiGraphics: records each text, fill, outline, item and tooltip it is asked
// to draw, so what a screen or the HUD shows can be read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<Drawn> drawn = new ArrayList<>();

    /** One drawing: its kind, what was drawn (text, component or stack), its box and colour. */
    public record Drawn(String kind, Object content, int x1, int y1, int x2, int y2, int color) {
        public String text() { return content instanceof Component component ? component.getString() : String.valueOf(content); }
    }

    public List<String> texts() { return drawn.stream().filter(d -> d.kind.equals("text")).map(Drawn::text).toList(); }

    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add(new Drawn("fill", null, x1, y1, x2, y2, color)); }

    public void renderOutline(int x, int y, int width, int height, int color) { drawn.add(new Drawn("outline", null, x, y, x + width, y + height, color)); }

    public int drawString(Font font, String text, int x, int y, int color) { return draw(font, text, font.width(text), x, y, color); }

    public int drawString(Font font, Component text, int x, int y, int color) { return draw(font, text, font.width(text), x, y, color); }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }

    private int draw(Font font, Object text, int width, int x, int y, int color) {
        drawn.add(new Drawn("text", text, x, y, x + width, y + font.lineHeight, color));
        return x + width;
    }

    public void renderItem(ItemStack stack, int x, int y) { drawn.add(new Drawn("item", stack, x, y, x + 16, y + 16, 0)); }

    public void renderTooltip(Font font, Component text, int x, int y) { drawn.add(new Drawn("tooltip", text, x, y, x + font.width(text), y + font.lineHeight, 0)); }

    public void enableScissor(int x1, int y1, int x2, int y2) {}

    public void disableScissor() {}
}
