/*
 * Stores each player's named homes as world saved data, keyed first by player UUID and then by
 * lower-cased home name. setHome and deleteHome mark the data dirty so the game writes it through
 * save, and load rebuilds the same nested map from that tag. get returns one instance from the
 * overworld's storage under "home_data", so every dimension shares the same homes.
 */
package com.dornelix.lesachat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class HomeData extends SavedData {
    /**
     * Names are lower-cased before every put, get and remove, so "Base" and "base" are the same
     * home.
     */
    private final Map<UUID, Map<String, HomeLocation>> playerHomes = new HashMap<>();

    public record HomeLocation(BlockPos pos, ResourceKey<Level> dimension) {}

    public void setHome(UUID playerUuid, String name, BlockPos pos, ResourceKey<Level> dimension) {
        // Creates the player's inner map on first use, and overwrites any home that already has
        // the same name.
        playerHomes.computeIfAbsent(playerUuid, k -> new HashMap<>())
                .put(name.toLowerCase(), new HomeLocation(pos, dimension));
        setDirty();
    }

    public HomeLocation getHome(UUID playerUuid, String name) {
        Map<String, HomeLocation> homes = playerHomes.get(playerUuid);
        return homes != null ? homes.get(name.toLowerCase()) : null;
    }

    public Map<String, HomeLocation> getPlayerHomes(UUID playerUuid) {
        // A player with no homes gets a new empty map that this object does not hold.
        return playerHomes.getOrDefault(playerUuid, new HashMap<>());
    }

    public boolean deleteHome(UUID playerUuid, String name) {
        Map<String, HomeLocation> homes = playerHomes.get(playerUuid);
        // Only a home that was actually removed marks the data dirty and returns true; an unknown
        // player or name returns false.
        if (homes != null && homes.remove(name.toLowerCase()) != null) {
            setDirty();
            return true;
        }
        return false;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag playerList = new ListTag();
        for (var entry : playerHomes.entrySet()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.putUUID("uuid", entry.getKey());
            ListTag homesList = new ListTag();
            for (var homeEntry : entry.getValue().entrySet()) {
                CompoundTag homeTag = new CompoundTag();
                homeTag.putString("name", homeEntry.getKey());
                homeTag.putLong("pos", homeEntry.getValue().pos().asLong());
                homeTag.putString("dim", homeEntry.getValue().dimension().location().toString());
                homesList.add(homeTag);
            }
            playerTag.put("homes", homesList);
            playerList.add(playerTag);
        }
        tag.put("players", playerList);
        return tag;
    }

    public static HomeData load(CompoundTag tag, HolderLookup.Provider registries) {
        HomeData data = new HomeData();
        // 10 is the NBT compound tag type, and a missing list reads as empty, so an empty tag
        // loads with no homes.
        ListTag playerList = tag.getList("players", 10);
        for (int i = 0; i < playerList.size(); i++) {
            CompoundTag playerTag = playerList.getCompound(i);
            UUID uuid = playerTag.getUUID("uuid");
            Map<String, HomeLocation> homes = new HashMap<>();
            ListTag homesList = playerTag.getList("homes", 10);
            for (int j = 0; j < homesList.size(); j++) {
                CompoundTag homeTag = homesList.getCompound(j);
                String name = homeTag.getString("name");
                BlockPos pos = BlockPos.of(homeTag.getLong("pos"));
                ResourceKey<Level> dim = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(homeTag.getString("dim")));
                homes.put(name, new HomeLocation(pos, dim));
            }
            // Names are put back as saved; setHome lower-cased them, so lookups still match.
            data.playerHomes.put(uuid, homes);
        }
        return data;
    }

    public static HomeData get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            DimensionDataStorage storage = serverLevel.getServer().overworld().getDataStorage();
            return storage.computeIfAbsent(new SavedData.Factory<>(HomeData::new, HomeData::load), "home_data");
        }
        // Off a server level this is a new empty instance tied to no storage, so nothing written
        // to it is saved.
        return new HomeData();
    }
}
