/*
 * Keeps the single shared quest list in memory and saves it as pretty-printed JSON under the
 * config folder at lesachat/quests.json. load replaces the list contents: a missing file is filled
 * with the default quests and written out, while an unreadable or malformed file yields the
 * defaults in memory only. addQuest and removeQuest change memory alone, so save must be called
 * for changes to persist. getQuests returns the live list that the event handler and screens read.
 */
package com.dornelix.lesachat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

public class QuestManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final List<Quest> QUESTS = new ArrayList<>();
    private static final Path CONFIG_DIR = FMLPaths.CONFIGDIR.get().resolve("lesachat");
    private static final File QUEST_FILE = CONFIG_DIR.resolve("quests.json").toFile();

    public static void load() {
        QUESTS.clear();
        // On first run the defaults are written to disk at once.
        if (!QUEST_FILE.exists()) { createDefaultQuests(); save(); return; }
        // On a read or parse error the defaults are used in memory, and the file on disk is left
        // unchanged.
        try (FileReader reader = new FileReader(QUEST_FILE)) {
            List<Quest> loaded = GSON.fromJson(reader, new TypeToken<List<Quest>>(){}.getType());
            // Gson returns null for an empty file, which leaves the list empty.
            if (loaded != null) QUESTS.addAll(loaded);
        } catch (IOException | JsonParseException e) { e.printStackTrace(); createDefaultQuests(); }
    }

    public static void save() {
        try {
            // Creates the lesachat folder if needed, because FileWriter does not create parent
            // directories.
            if (!CONFIG_DIR.toFile().exists()) CONFIG_DIR.toFile().mkdirs();
            try (FileWriter writer = new FileWriter(QUEST_FILE)) { GSON.toJson(QUESTS, writer); }
        } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Replaces by id: an edited quest is removed and re-appended, so it moves to the end of the
     * list.
     */
    public static void addQuest(Quest q) { QUESTS.removeIf(existing -> existing.id.equals(q.id)); QUESTS.add(q); }
    public static void removeQuest(String id) { QUESTS.removeIf(q -> q.id.equals(id)); }

    private static void createDefaultQuests() {
        // "minecraft:logs" is matched through the block tag in onBlockBreak, and the BORDER quest
        // has an empty target because its progress does not depend on any item or block.
        QUESTS.add(new Quest("cut_wood", "▶ Couper des bûches", "BLOCK_BREAK", "minecraft:logs", 16, "minecraft:bread", 5, "5 Pains"));
        QUESTS.add(new Quest("craft_table", "▶ Fabriquer un Établi", "CRAFT", "minecraft:crafting_table", 1, "minecraft:stick", 8, "8 Bâtons"));
        QUESTS.add(new Quest("craft_chest", "▶ Fabriquer un Coffre", "CRAFT", "minecraft:chest", 1, "minecraft:apple", 2, "2 Pommes"));
        QUESTS.add(new Quest("expand_border", "▶ Agrandir la bordure", "BORDER", "", 1, "minecraft:apple", 3, "3 Pommes"));
        QUESTS.add(new Quest("mine_stone", "▶ Miner de la Pierre", "BLOCK_BREAK", "minecraft:stone", 32, "minecraft:cooked_beef", 3, "3 Steaks"));
        QUESTS.add(new Quest("craft_stone_tools", "▶ Faire un outil en pierre", "CRAFT", "minecraft:stone_pickaxe", 1, "minecraft:torch", 4, "4 Torches"));
        QUESTS.add(new Quest("mine_coal", "▶ Miner du Charbon", "ITEM_PICKUP", "minecraft:coal", 8, "minecraft:torch", 16, "16 Torches"));
        QUESTS.add(new Quest("mine_iron", "▶ Miner du Fer", "ITEM_PICKUP", "minecraft:raw_iron", 10, "minecraft:coal", 5, "5 Charbons"));
        QUESTS.add(new Quest("mine_gold", "▶ Miner de l'Or", "ITEM_PICKUP", "minecraft:raw_gold", 5, "minecraft:iron_ingot", 3, "3 Fers"));
        QUESTS.add(new Quest("mine_diamond", "▶ Trouver 1 Diamant", "ITEM_PICKUP", "minecraft:diamond", 1, "minecraft:golden_apple", 1, "1 Pomme d'Or"));
    }
    /**
     * Returns the live mutable list, not a copy.
     */
    public static List<Quest> getQuests() { return QUESTS; }
}
