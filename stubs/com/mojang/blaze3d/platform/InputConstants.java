// Stand-in of Minecraft's InputConstants: keys and mouse buttons; the host sets which keys are down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** Keyboard keys held down, as the window reports them; set by the host. */
    public static final Set<Integer> PRESSED_KEYS = new HashSet<>();

    public static boolean isKeyDown(long window, int key) { return PRESSED_KEYS.contains(key); }

    public static Key getKey(int keyCode, int scanCode) { return Type.KEYSYM.getOrCreate(keyCode); }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int value) { return new Key(this, value); }
    }

    public record Key(Type type, int value) {}
}
