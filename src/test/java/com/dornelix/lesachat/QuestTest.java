/*
 * Plays the quest system end to end. Breaking blocks, picking up items and the periodic inventory
 * scan advance the default quests; rewards are given once, or dropped when the inventory is full;
 * and progress survives a restart. The journal and editor screens are driven by keys, clicks and
 * typing. The helpers open the journal with its key, replace an edit box's text, and add a quest
 * through a fresh editor whose title, objective and reward boxes sit at heights 40, 80 and 120.
 */
package com.dornelix.lesachat;

import static com.dornelix.lesachat.TestGame.count;
import static com.dornelix.lesachat.TestGame.last;
import static com.dornelix.lesachat.TestGame.quest;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.LesachatHost;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;

class QuestTest {
    private static void openJournal(LesachatHost host) {
        // Key 74 is the journal's default binding; a tick follows the press and release before the
        // test checks the screen.
        host.pressKey(74);
        host.releaseKey(74);
        host.tick();
    }

    /** Clicks the edit box at that height, empties it and types the text. */
    private static void fill(LesachatHost host, int y, String text) {
        host.moveMouse(205, y);
        host.click(0);
        // The click must have focused the edit box, or the cast or getValue below fails.
        EditBox box = (EditBox) host.mc.screen.getFocused();
        while (!box.getValue().isEmpty()) host.pressKey(259);
        host.type(text);
    }

    private static void addWithEditor(LesachatHost host, String title, String objective, String reward) {
        host.mc.setScreen(new QuestEditorScreen());
        fill(host, 40, title);
        fill(host, 80, objective);
        fill(host, 120, reward);
        TestGame.clickWidget(host, "AJOUTER");
    }

    @Test
    void breakingLogsAdvancesCutWoodAndRewardsItOnce() throws Exception {
        ServerPlayer player = TestGame.start("quest-logs").player;
        for (int i = 0; i < 17; i++) {
            BlockPos pos = new BlockPos(i * 3, 64, 5);
            TestGame.place(player.level(), i % 2 == 0 ? Blocks.OAK_LOG : Blocks.BIRCH_LOG, pos);
            player.gameMode.destroyBlock(pos);
            // After the fifteenth break (i is 14) the bar reads 15 of 16; the sixteenth break
            // reaches the goal.
            if (i == 14) assertEquals("§e▶ Couper des bûches : §f15 / 16", last(player.actionBar));
        }
        // Seventeen breaks give fifteen bar messages, one completion line and one bread reward of
        // 5, so breaks after the goal add nothing.
        assertEquals(15, player.actionBar.size());
        assertEquals(List.of("§aQUÊTE ACCOMPLIE : §f▶ Couper des bûches"), player.chat.stream().map(c -> c.getString()).toList());
        assertEquals(5, count(player, Items.BREAD));
    }

    @Test
    void pickupsCountTheStackAndTheInventoryScanOnlyAdds() throws Exception {
        LesachatHost host = TestGame.start("quest-items");
        ServerPlayer player = host.player;
        QuestData data = QuestData.get(player.level());
        // One touch of an 8-coal item completes mine_coal, so the whole stack counts; the reward
        // is 16 torches.
        new ItemEntity(player.level(), 0, 64, 0, new ItemStack(Items.COAL, 8)).playerTouch(player);
        assertTrue(data.isCompleted(player.getUUID(), "mine_coal"));
        assertEquals(16, count(player, Items.TORCH));

        player.getInventory().setItem(3, new ItemStack(Items.CRAFTING_TABLE));
        player.getInventory().setItem(4, new ItemStack(Items.RAW_IRON, 6));
        // Nineteen ticks leave craft_table open and the twentieth completes it, so the scan that
        // sees the table and the 6 raw iron runs on the twentieth tick.
        for (int i = 0; i < 19; i++) host.tick();
        assertFalse(data.isCompleted(player.getUUID(), "craft_table"));
        host.tick();
        assertTrue(data.isCompleted(player.getUUID(), "craft_table"));
        assertEquals(8, count(player, Items.STICK));
        assertEquals(6, data.getProgress(player.getUUID(), "mine_iron"));

        // Dropping the stack to 2 keeps progress at 6, while raising it to 9 gives 9: the scan
        // raises progress but does not lower it.
        player.getInventory().getItem(4).setCount(2);
        for (int i = 0; i < 20; i++) host.tick();
        assertEquals(6, data.getProgress(player.getUUID(), "mine_iron"));
        player.getInventory().getItem(4).setCount(9);
        for (int i = 0; i < 20; i++) host.tick();
        assertEquals(9, data.getProgress(player.getUUID(), "mine_iron"));

        // restart saves first, so the completion and the progress of 9 are read back.
        ServerPlayer again = TestGame.restart(host, "quest-items").player;
        assertTrue(QuestData.get(again.level()).isCompleted(again.getUUID(), "mine_coal"));
        assertEquals(9, QuestData.get(again.level()).getProgress(again.getUUID(), "mine_iron"));
    }

    @Test
    void aFullInventoryCountsNoPickupAndDropsTheReward() throws Exception {
        ServerPlayer player = TestGame.start("quest-full").player;
        // With all 36 slots holding full stone stacks, the coal cannot be picked up, and two
        // touches count nothing.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        ItemEntity coal = new ItemEntity(player.level(), 0, 64, 0, new ItemStack(Items.COAL, 8));
        coal.playerTouch(player);
        coal.playerTouch(player);
        assertEquals(0, QuestData.get(player.level()).getProgress(player.getUUID(), "mine_coal"));

        player.getInventory().setItem(0, ItemStack.EMPTY);
        // The diamond fills the freed slot 0 and completes mine_diamond, leaving no room for the
        // golden apple, which becomes the only entity in the level's list.
        new ItemEntity(player.level(), 0, 64, 0, new ItemStack(Items.DIAMOND)).playerTouch(player);
        assertTrue(QuestData.get(player.level()).isCompleted(player.getUUID(), "mine_diamond"));
        assertEquals(List.of("1 item.minecraft.golden_apple"), player.level().entities.stream().map(e -> ((ItemEntity) e).getItem().toString()).toList());
    }

    @Test
    void journalOpensOnJWithProgressRewardsAndScrolling() throws Exception {
        LesachatHost host = TestGame.start("quest-journal");
        ServerPlayer player = host.player;
        TestGame.place(player.level(), Blocks.STONE, new BlockPos(2, 64, 2));
        player.gameMode.destroyBlock(new BlockPos(2, 64, 2));
        new ItemEntity(player.level(), 0, 64, 0, new ItemStack(Items.DIAMOND)).playerTouch(player);

        openJournal(host);
        assertEquals("§7Ouverture du journal...", last(player.actionBar));
        assertInstanceOf(QuestScreen.class, host.mc.screen);
        // At the default permission level the journal has no widgets, unlike after
        // setPermissionLevel(2) in the operator test.
        assertTrue(host.mc.screen.children().isEmpty());
        List<String> texts = host.renderFrame().texts();
        assertTrue(texts.contains("§f▶ Miner de la Pierre"));
        // The stone broken above shows 1 of 32, and the diamond picked up shows as finished.
        assertTrue(texts.contains("§e1/32 §b| Récompense: §f3 Steaks"));
        assertTrue(texts.contains("§a§l✔ FINI §b| Récompense: §f1 Pomme d'Or"));

        int before = host.renderFrame().drawn.stream().filter(d -> d.text().equals("§f▶ Couper des bûches")).findFirst().orElseThrow().y1();
        host.scroll(-1);
        int after = host.renderFrame().drawn.stream().filter(d -> d.text().equals("§f▶ Couper des bûches")).findFirst().orElseThrow().y1();
        // One scroll of -1 moves the list up by 20 pixels.
        assertEquals(before - 20, after);
    }

    @Test
    void operatorAddsEditsAndDeletesQuestsFromTheJournal() throws Exception {
        LesachatHost host = TestGame.start("quest-editor");
        host.player.setPermissionLevel(2);
        openJournal(host);
        host.renderFrame();
        TestGame.clickWidget(host, "§a+");
        assertInstanceOf(QuestEditorScreen.class, host.mc.screen);
        fill(host, 40, "Mon Diamant");
        TestGame.clickWidget(host, "📦");
        host.moveMouse(225, 175);
        host.click(0);
        host.type("diam");
        host.moveMouse(225, 195);
        host.click(0);
        // The box button, the clicks at heights 175 and 195 and typing "diam" fill the objective
        // box, child 1, with "10 minecraft:diamond".
        assertEquals("10 minecraft:diamond", ((EditBox) host.mc.screen.children().get(1)).getValue());
        fill(host, 120, "2 minecraft:apple");
        TestGame.clickWidget(host, "AJOUTER");

        Quest added = quest("mon_diamant");
        // "Mon Diamant" becomes the id mon_diamant, the title gains a "▶ " prefix, and rewardName
        // is the reward stack's toString.
        assertEquals(List.of("▶ Mon Diamant", "ITEM_PICKUP", "minecraft:diamond", "minecraft:apple", "2 item.minecraft.apple"),
                List.of(added.title, added.type, added.target, added.rewardItem, added.rewardName));
        assertEquals(10, added.goal);
        assertTrue(Files.readString(TestGame.QUESTS).contains("\"mon_diamant\""));
        assertNull(host.mc.screen);
        openJournal(host);
        assertTrue(host.renderFrame().texts().contains("§f▶ Mon Diamant"));

        TestGame.clickWidget(host, "✎");
        fill(host, 80, "20 minecraft:logs");
        TestGame.clickWidget(host, "MODIFIER");
        // The first visible edit button belongs to cut_wood; changing its objective keeps the type
        // and adds no quest, so the count stays 11.
        assertEquals(20, quest("cut_wood").goal);
        assertEquals("BLOCK_BREAK", quest("cut_wood").type);
        assertEquals(11, QuestManager.getQuests().size());

        openJournal(host);
        host.renderFrame();
        TestGame.clickWidget(host, "§cX");
        // The first visible delete button removes craft_table from the manager and from
        // quests.json.
        assertNull(quest("craft_table"));
        assertFalse(Files.readString(TestGame.QUESTS).contains("craft_table"));
    }

    @Test
    void editorTypeRulesFormatErrorAndRefusedPermission() throws Exception {
        LesachatHost host = TestGame.start("quest-rules");
        // This delete and the add below both run before the player gets operator level; the count
        // is then checked against the ten defaults.
        PacketDistributor.sendToServer(new QuestEditorPacket("DELETE", "cut_wood", "", "", "", 0, "", 0, ""));
        addWithEditor(host, "Refus", "3 minecraft:stone", "1 bread");
        assertEquals(10, QuestManager.getQuests().size());

        host.player.setPermissionLevel(2);
        addWithEditor(host, "Bois", "3 minecraft:oak_log", "1 bread");
        addWithEditor(host, "Pioche", "1 minecraft:stone_pickaxe", "1 bread");
        addWithEditor(host, "Bord", "1 minecraft:border", "1 bread");
        addWithEditor(host, "Charbon", "4 coal", "1 bread");
        // The type follows the target: a log gives BLOCK_BREAK, a pickaxe CRAFT, minecraft:border
        // BORDER, and plain coal ITEM_PICKUP with the minecraft: namespace added.
        assertEquals(List.of("BLOCK_BREAK", "CRAFT", "BORDER", "ITEM_PICKUP", "minecraft:coal"),
                List.of(quest("bois").type, quest("pioche").type, quest("bord").type, quest("charbon").type, quest("charbon").target));

        addWithEditor(host, "Mauvais", "abc", "1 bread");
        // A malformed objective only sends the format error: the editor stays open and no quest is
        // made.
        assertEquals("§cFormat invalide : écrivez « nombre id », par exemple « 10 minecraft:raw_iron ».", last(host.player.chat));
        assertInstanceOf(QuestEditorScreen.class, host.mc.screen);
        assertNull(quest("mauvais"));
    }
}
