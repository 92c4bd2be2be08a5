// Stand-in of Minecraft's HolderLookup: the registries handed to saved data (unused by this stand-in's data).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
