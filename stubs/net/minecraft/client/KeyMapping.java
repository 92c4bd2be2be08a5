// Stand-in of Minecraft's KeyMapping: a named key binding, held down or clicked as the input reports.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * All mappings share one static list that click and set scan, so a key changed through setKey
 * counts at once; the game first needs resetMapping to rebuild its lookup.
 */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name, category;
    private final KeyConflictContext conflictContext;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
        ALL.add(this);
    }

    public static void click(InputConstants.Key key) { ALL.stream().filter(k -> k.key.equals(key)).forEach(k -> k.clickCount++); }

    public static void set(InputConstants.Key key, boolean down) { ALL.stream().filter(k -> k.key.equals(key)).forEach(k -> k.isDown = down); }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public InputConstants.Key getKey() { return key; }
    public void setKey(InputConstants.Key key) { this.key = key; }
    public boolean isDown() { return isDown && conflictContext.isActive(); }
    public boolean isActiveAndMatches(InputConstants.Key pressed) { return pressed.equals(key) && conflictContext.isActive(); }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
