// Stand-in of Minecraft's WorldBorder: a square around a centre, its warning and damage, and its
// size moving linearly in time towards a target.
package net.minecraft.world.level.border;

import net.minecraft.world.entity.Entity;

public class WorldBorder {
    private double centerX, centerZ, from = 5.9999968E7, to = 5.9999968E7, damagePerBlock = 0.2;
    private long lerpStart, lerpEnd;
    private int warningBlocks = 5;

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public double getCenterX() { return centerX; }
    public double getCenterZ() { return centerZ; }

    public void setSize(double size) { lerpSizeBetween(size, size, 0L); }

    public void lerpSizeBetween(double fromSize, double toSize, long millis) {
        from = fromSize;
        to = toSize;
        lerpStart = System.currentTimeMillis();
        lerpEnd = lerpStart + millis;
    }

    public double getSize() {
        long now = System.currentTimeMillis();
        return now >= lerpEnd ? to : from + (to - from) * (now - lerpStart) / (lerpEnd - lerpStart);
    }

    public double getLerpTarget() { return to; }

    /** Distance from the position to the nearest edge; negative outside. */
    public double getDistanceToBorder(Entity entity) {
        double half = getSize() / 2;
        double x = entity.getX() - centerX, z = entity.getZ() - centerZ;
        return Math.min(half - Math.abs(x), half - Math.abs(z));
    }

    public void setWarningBlocks(int blocks) { warningBlocks = blocks; }
    public void setDamagePerBlock(double damage) { damagePerBlock = damage; }
}
