// Stand-in of NeoForge's KeyConflictContext: IN_GAME keys act with no screen open, GUI keys with one.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    IN_GAME, GUI;

    public boolean isActive() { return (Minecraft.getInstance().screen != null) == (this == GUI); }
}
