// Stand-in of Minecraft's Direction: the faces of a block.
package net.minecraft.core;

public enum Direction { UP }
