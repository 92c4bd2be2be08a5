// Stand-in of Minecraft's Font: text widths, 6 px a character, colour codes taking no room.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text.replaceAll("§.", "").length() * 6; }

    public int width(Component text) { return width(text.getString()); }
}
