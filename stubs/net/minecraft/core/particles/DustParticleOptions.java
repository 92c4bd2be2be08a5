// Stand-in of Minecraft's DustParticleOptions: coloured dust; REDSTONE is red.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
    public static final DustParticleOptions REDSTONE = new DustParticleOptions(0xFF0000, 1.0F);
}
