// Stand-in of Minecraft's Level: block states by position (air elsewhere), block light, day time,
// the world border, and the entities and particles added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

    public final boolean isClientSide;
    public final List<Particle> particles = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Integer> blockLight = new HashMap<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private long dayTime;

    public record Particle(ParticleOptions options, double x, double y, double z) {}

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Always stores the state and returns true, with no neighbour updates or height check, unlike
     * Minecraft.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Ignores the layer and reads the stored value; Minecraft reads its light engine instead.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) { return blockLight.getOrDefault(pos, 0); }

    /** Light is set by position here, not spread from light sources. */
    public void setBlockLight(BlockPos pos, int light) { blockLight.put(pos, light); }

    public long getDayTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    public WorldBorder getWorldBorder() { return worldBorder; }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    /**
     * Records the particle on either side and drops the speeds; in Minecraft a server level
     * ignores this call.
     */
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(options, x, y, z));
    }
}
