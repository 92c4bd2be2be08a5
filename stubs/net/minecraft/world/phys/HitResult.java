// Stand-in of Minecraft's HitResult: what the crosshair points at.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { BLOCK, ENTITY }

    public abstract Type getType();
}
