/*
 * Persists one world-wide border record: its radius, its upgrade level, whether the welcome title
 * has been shown, and its center, which init fixes once. Each setter calls setDirty so the storage
 * writes the change on its next save, and save and load map the six fields to fixed tag keys. get
 * resolves a single shared instance from the overworld's data storage whatever level it is given,
 * and returns a fresh instance that is never stored when the level is client-side.
 */
package com.dornelix.lesachat;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class BorderData extends SavedData {
    private int radius = 8; // Rayon initial de 8 blocs
    private int level = 0;
    private boolean firstSpawnTriggered = false;
    private double centerX = 0;
    private double centerZ = 0;
    /**
     * Until init runs, centerX and centerZ are just the 0,0 defaults, and this flag tells callers
     * the center has not been chosen yet.
     */
    private boolean initialized = false;

    public BorderData() {}

    public BorderData(int radius, int level, boolean firstSpawnTriggered, double centerX, double centerZ, boolean initialized) {
        this.radius = radius;
        this.level = level;
        this.firstSpawnTriggered = firstSpawnTriggered;
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.initialized = initialized;
    }

    public int getRadius() { return radius; }
    public void setRadius(int radius) { this.radius = radius; setDirty(); }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; setDirty(); }
    public boolean isFirstSpawnTriggered() { return firstSpawnTriggered; }
    public void setFirstSpawnTriggered(boolean triggered) { this.firstSpawnTriggered = triggered; setDirty(); }
    public double getCenterX() { return centerX; }
    public double getCenterZ() { return centerZ; }
    public boolean isInitialized() { return initialized; }
    
    /**
     * init does not test the initialized flag itself, so callers check isInitialized first to keep
     * the center from moving.
     */
    public void init(double x, double z) {
        this.centerX = x;
        this.centerZ = z;
        this.initialized = true;
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("radius", radius);
        tag.putInt("level", level);
        tag.putBoolean("firstSpawnTriggered", firstSpawnTriggered);
        tag.putDouble("centerX", centerX);
        tag.putDouble("centerZ", centerZ);
        tag.putBoolean("initialized", initialized);
        return tag;
    }

    /**
     * Called by the factory in get when the save already holds border_data. CompoundTag getters
     * return 0 or false for an absent key, so a tag without radius loads a radius of 0 rather than
     * 8.
     */
    public static BorderData load(CompoundTag tag, HolderLookup.Provider registries) {
        return new BorderData(
            tag.getInt("radius"),
            tag.getInt("level"),
            tag.getBoolean("firstSpawnTriggered"),
            tag.getDouble("centerX"),
            tag.getDouble("centerZ"),
            tag.getBoolean("initialized")
        );
    }

    public static BorderData get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            DimensionDataStorage storage = serverLevel.getServer().overworld().getDataStorage();
            // computeIfAbsent either loads the stored entry through load or builds one with the
            // no-argument constructor. Because this is the overworld's storage, a Nether or End
            // level passed in gets the same record.
            return storage.computeIfAbsent(new SavedData.Factory<>(BorderData::new, BorderData::load), "border_data");
        }
        // Client levels get a default instance that is never saved, so its setters change nothing
        // that lasts.
        return new BorderData();
    }
}
