// Stand-in of Minecraft's Entity: type, level, position, rotation and tick count.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    public int tickCount;
    protected UUID uuid = UUID.randomUUID();
    protected Level level;
    private final EntityType type;
    private double x, y, z;
    private float yRot, xRot;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() { return type; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Angles are stored as given, while Minecraft's setRot takes them modulo 360.
     */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Always the type's name here, while Minecraft's gives a custom name first when one is set.
     */
    public Component getName() { return type.getDescription(); }
    public Component getDisplayName() { return getName(); }
}
