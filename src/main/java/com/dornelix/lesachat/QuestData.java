/*
 * Stores each player's quest progress counts and completion flags as world saved data, keyed by
 * player UUID and then by quest id. The accessors create an empty inner map for a player on first
 * use. addProgress and setCompleted also mark the data dirty so it is written on the next save.
 * save writes a "players" list of compounds with "uuid", "progress" and "completed", and load
 * reads that same layout. get always uses the overworld's storage, so every dimension shares one
 * instance.
 */
package com.dornelix.lesachat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class QuestData extends SavedData {

    /**
     * Maps each player UUID to a map from quest id to that player's accumulated count.
     */
    private final Map<UUID, Map<String, Integer>> playerProgress = new HashMap<>();
    private final Map<UUID, Map<String, Boolean>> completedQuests = new HashMap<>();

    public int getProgress(UUID player, String questId) {
        // computeIfAbsent means that just querying a player adds an empty map for them, without
        // marking the data dirty. An unknown quest reads as 0.
        return playerProgress.computeIfAbsent(player, k -> new HashMap<>()).getOrDefault(questId, 0);
    }

    public Map<String, Integer> getPlayerProgress(UUID player) {
        // The result is a copy, so writing to it does not change the stored progress. Use
        // addProgress or setCompleted instead.
        return new HashMap<>(playerProgress.computeIfAbsent(player, k -> new HashMap<>()));
    }

    public Map<String, Boolean> getPlayerCompleted(UUID player) {
        return new HashMap<>(completedQuests.computeIfAbsent(player, k -> new HashMap<>()));
    }

    public void addProgress(UUID player, String questId, int amount) {
        Map<String, Integer> progress = playerProgress.computeIfAbsent(player, k -> new HashMap<>());
        // Example: stored 3, amount 2, so 5 is stored. The sum is not capped at any goal here, and
        // a negative amount lowers the count.
        progress.put(questId, progress.getOrDefault(questId, 0) + amount);
        setDirty();
    }

    public boolean isCompleted(UUID player, String questId) {
        // A quest with no entry counts as not completed.
        return completedQuests.computeIfAbsent(player, k -> new HashMap<>()).getOrDefault(questId, false);
    }

    public void setCompleted(UUID player, String questId) {
        completedQuests.computeIfAbsent(player, k -> new HashMap<>()).put(questId, true);
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        // One compound is written per key of playerProgress. The completed flags for each of those
        // UUIDs come from completedQuests, with an empty map if none exist.
        for (UUID uuid : playerProgress.keySet()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.putUUID("uuid", uuid);

            CompoundTag quests = new CompoundTag();
            // Each quest id becomes a tag key holding its int count.
            playerProgress.get(uuid).forEach(quests::putInt);
            playerTag.put("progress", quests);

            CompoundTag done = new CompoundTag();
            completedQuests.getOrDefault(uuid, new HashMap<>()).forEach(done::putBoolean);
            playerTag.put("completed", done);

            list.add(playerTag);
        }
        tag.put("players", list);
        return tag;
    }

    public static QuestData load(CompoundTag tag, HolderLookup.Provider registries) {
        QuestData data = new QuestData();
        // 10 is the NBT type id for compound tags. A missing "players" key, or one of another
        // type, gives an empty list.
        ListTag list = tag.getList("players", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag pTag = list.getCompound(i);
            UUID uuid = pTag.getUUID("uuid");

            // A missing "progress" or "completed" compound reads as an empty compound, which gives
            // an empty map.
            CompoundTag progTag = pTag.getCompound("progress");
            Map<String, Integer> progMap = new HashMap<>();
            for (String key : progTag.getAllKeys()) progMap.put(key, progTag.getInt(key));
            data.playerProgress.put(uuid, progMap);

            CompoundTag doneTag = pTag.getCompound("completed");
            Map<String, Boolean> doneMap = new HashMap<>();
            for (String key : doneTag.getAllKeys()) doneMap.put(key, doneTag.getBoolean(key));
            data.completedQuests.put(uuid, doneMap);
        }
        return data;
    }

    public static QuestData get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            // The overworld's storage is used whatever server level is passed in, under the name
            // "quest_data". The factory builds a new instance when no saved data exists and calls
            // load when it does.
            DimensionDataStorage storage = serverLevel.getServer().overworld().getDataStorage();
            return storage.computeIfAbsent(new SavedData.Factory<>(QuestData::new, QuestData::load), "quest_data");
        }
        // On a non-server level, each call returns a new empty instance that is never stored, so
        // any changes made to it are lost.
        return new QuestData();
    }
}
