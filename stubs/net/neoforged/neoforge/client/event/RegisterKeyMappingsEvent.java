// Stand-in of NeoForge's RegisterKeyMappingsEvent: adds key mappings to the game's options (controls menu).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final Minecraft.Options options;

    public RegisterKeyMappingsEvent(Minecraft.Options options) { this.options = options; }

    public void register(KeyMapping key) { options.keyMappings.add(key); }
}
