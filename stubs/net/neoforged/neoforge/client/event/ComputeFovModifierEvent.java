// Stand-in of NeoForge's ComputeFovModifierEvent: listeners may replace the field-of-view modifier.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class ComputeFovModifierEvent extends Event {
    private final float fovModifier;
    private float newFovModifier;

    /**
     * Carries no player, unlike NeoForge's event, which also has getPlayer.
     */
    public ComputeFovModifierEvent(float fovModifier) {
        this.fovModifier = fovModifier;
        this.newFovModifier = fovModifier;
    }

    public float getFovModifier() { return fovModifier; }
    public float getNewFovModifier() { return newFovModifier; }
    public void setNewFovModifier(float newFovModifier) { this.newFovModifier = newFovModifier; }
}
