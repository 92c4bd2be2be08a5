// Stand-in of Minecraft's Style: the colour of a text part.
package net.minecraft.network.chat;

public record Style(Integer color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int rgb) { return new Style(rgb); }

    public Integer getColor() { return color; }
}
