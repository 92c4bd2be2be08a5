// Stand-in of Minecraft's Component: literal or translated text with appended parts and a style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.locale.Language;

/**
 * A class in this stub, unlike Minecraft, where Component is an interface and literal and
 * translatable return a MutableComponent; translatable takes no format arguments here.
 */
public class Component {
    private final String text;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) { return new Component(text, false); }

    public static Component translatable(String key) { return new Component(key, true); }

    public Component append(String text) { return append(literal(text)); }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component withStyle(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    public Style getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }

    /** The text as shown: translated through the lang files, then the appended parts. */
    public String getString() {
        StringBuilder shown = new StringBuilder(translatable ? Language.getInstance().getOrDefault(text) : text);
        siblings.forEach(sibling -> shown.append(sibling.getString()));
        return shown.toString();
    }
}
