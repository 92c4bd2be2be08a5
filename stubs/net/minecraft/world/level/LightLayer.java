// Stand-in of Minecraft's LightLayer: block light.
package net.minecraft.world.level;

public enum LightLayer { BLOCK }
