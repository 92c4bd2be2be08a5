/*
 * Runs the mod's commands as typed text through TestGame.command, checking return values and the
 * last chat line. Homes are stored by lower-cased name, teleport to block centres across
 * dimensions, and survive a restart. reloadquests needs operator level and falls back to ten
 * quests when the file is bad.
 */
package com.dornelix.lesachat;

import static com.dornelix.lesachat.TestGame.command;
import static com.dornelix.lesachat.TestGame.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import host.LesachatHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

class CommandsTest {
    @Test
    void homesAreSetListedUsedAndDeletedByTypedCommands() throws Exception {
        ServerPlayer player = TestGame.start("homes").player;
        player.setPos(10.3, 70, -4.8);
        // Without a name, the home is called home. A command returns 1 on success and 0 on
        // failure.
        assertEquals(1, command(player, "/sethome"));
        assertEquals("§aHome 'home' défini ici !", last(player.chat));
        command(player, "/sethome Mine");
        // Quotes allow a space in the name, and names come back lower-cased in the list.
        command(player, "/sethome \"Base Nord\"");
        command(player, "/listhomes");
        assertTrue(last(player.chat).startsWith("§bVos homes : §f"));
        assertTrue(last(player.chat).contains("home") && last(player.chat).contains("mine") && last(player.chat).contains("base nord"));

        player.setPos(0, 64, 0);
        player.setRot(90, 15);
        // MINE finds mine, so lookup ignores case. The position 10.3, 70, -4.8 was saved as block
        // 10, 70, -5, and the teleport lands on its centre, 10.5 and -4.5. The yaw and pitch set
        // just before stay as they were.
        assertEquals(1, command(player, "/home MINE"));
        assertEquals(new BlockPos(10, 70, -5), player.blockPosition());
        assertEquals(10.5, player.getX());
        assertEquals(-4.5, player.getZ());
        assertEquals(90, player.getYRot());
        assertEquals(15, player.getXRot());

        command(player, "/delhome mine");
        assertEquals("§eHome 'mine' supprimé.", last(player.chat));
        // Using or deleting a missing home both return 0 with the same message.
        assertEquals(0, command(player, "/home mine"));
        assertEquals("§cLe home 'mine' n'existe pas.", last(player.chat));
        assertEquals(0, command(player, "/delhome mine"));
        assertEquals("§cLe home 'mine' n'existe pas.", last(player.chat));
        command(player, "/delhome home");
        command(player, "/delhome \"base nord\"");
        command(player, "/listhomes");
        assertEquals("§cVous n'avez aucun home.", last(player.chat));
    }

    @Test
    void homesRulesConsoleOtherDimensionAndRestart() throws Exception {
        LesachatHost host = TestGame.start("homes-rules");
        ServerPlayer player = host.player;
        // The server console has no player, so sethome fails and nothing is stored.
        assertEquals(0, host.server.getCommands().performPrefixedCommand(host.server.createCommandSourceStack(), "sethome"));
        assertNull(HomeData.get(player.level()).getHome(player.getUUID(), "home"));

        // A home set in the Nether takes the player back there from the overworld.
        player.teleportTo(host.server.getLevel(Level.NETHER), 3, 40, 3, 0, 0);
        command(player, "/sethome enfer");
        player.teleportTo(host.server.overworld(), 0, 64, 0, 0, 0);
        command(player, "/home enfer");
        assertEquals(Level.NETHER, player.level().dimension());

        // Typed without the slash it still works, and after the restart Base finds base at 3, 40,
        // 3.
        command(player, "sethome base");
        player = TestGame.restart(host, "homes-rules").player;
        assertEquals(1, command(player, "/home Base"));
        assertEquals(new BlockPos(3, 40, 3), player.blockPosition());
    }

    @Test
    void reloadQuestsRereadsTheFileForOperatorsOnly() throws Exception {
        ServerPlayer player = TestGame.start("reload").player;
        // A one-quest file replaces the config file before each reload.
        Files.writeString(TestGame.QUESTS, "[{\"id\":\"fish\",\"title\":\"▶ Pêcher\",\"type\":\"ITEM_PICKUP\",\"target\":\"minecraft:cod\","
                + "\"goal\":3,\"rewardItem\":\"minecraft:bread\",\"rewardCount\":1,\"rewardName\":\"1 Pain\"}]");

        // Without permission the command is hidden, so the dispatcher reports it as unknown and
        // the ten quests stay.
        assertEquals(0, command(player, "/lesachat reloadquests"));
        assertTrue(last(player.chat).startsWith("Unknown or incomplete command"));
        assertEquals(10, QuestManager.getQuests().size());

        // Permission level 2 is enough, and the new file replaces the list.
        player.setPermissionLevel(2);
        assertEquals(1, command(player, "/lesachat reloadquests"));
        assertEquals("§a[LesAchat] Quêtes rechargées depuis quests.json !", last(player.chat));
        assertEquals("fish", QuestManager.getQuests().get(0).id);
        assertEquals(1, QuestManager.getQuests().size());

        // A cut-off file still returns 1, but the list goes back to ten quests instead of the one
        // just loaded.
        Files.writeString(TestGame.QUESTS, "[{\"id\":\"fish\",");
        assertEquals(1, command(player, "/lesachat reloadquests"));
        assertEquals(10, QuestManager.getQuests().size());
    }
}
