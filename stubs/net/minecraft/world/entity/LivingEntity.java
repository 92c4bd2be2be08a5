// Stand-in of Minecraft's LivingEntity: an entity with health.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final float health = getMaxHealth();

    public LivingEntity(EntityType type, Level level) { super(type, level); }

    public float getHealth() { return health; }
    public float getMaxHealth() { return 20.0F; }
}
