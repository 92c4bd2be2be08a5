/*
 * Gives the tests one place to start and restart the host, run commands, place blocks, read
 * messages, titles and quests, click widgets by label and count items. Worlds and the quests file
 * live under target/test-game; start wipes them, but restart keeps them.
 */
package com.dornelix.lesachat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import host.LesachatHost;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Loads the mod through the example host, in target/test-game, with a new world and no quests.json. */
final class TestGame {
    static final Path GAME = Path.of("target", "test-game");
    static final Path QUESTS = GAME.resolve("config/lesachat/quests.json");

    private TestGame() {}

    static LesachatHost start(String world) throws Exception { return start(world, 0.5, 0.5); }

    /** The first player logs in at x, z. */
    static LesachatHost start(String world, double x, double z) throws Exception {
        // Removed on every start, so the mod writes its default quests again.
        Files.deleteIfExists(QUESTS);
        Path folder = GAME.resolve("saves").resolve(world);
        if (Files.exists(folder)) {
            try (Stream<Path> files = Files.walk(folder)) {
                // Reverse order deletes files before their folders, since Files.delete fails on a
                // directory that is not empty.
                for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
            }
        }
        LesachatHost host = new LesachatHost(GAME);
        // The 0.5 defaults put the player at the middle of block 0, 0.
        host.openWorld(folder, "Dev", x, z);
        return host;
    }

    static LesachatHost restart(LesachatHost host, String world) {
        // Saved before reopening, so quest progress so far is there to be read back.
        host.server.saveEverything();
        host.openWorld(GAME.resolve("saves").resolve(world));
        return host;
    }

    static int command(ServerPlayer player, String line) {
        return player.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    /**
     * Gives an empty string when there are no messages, instead of failing on the index.
     */
    static String last(List<Component> messages) { return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString(); }

    static void place(Level level, Block block, BlockPos... positions) {
        for (BlockPos pos : positions) level.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    /** The titles and subtitles sent to the player, translated. */
    static List<String> titles(ServerPlayer player) {
        // Packets other than titles and subtitles are kept as their toString, so the list stays in
        // send order.
        return player.connection.sent.stream().map(p -> p instanceof ClientboundSetTitleTextPacket t ? "title " + t.text().getString()
                : p instanceof ClientboundSetSubtitleTextPacket s ? "subtitle " + s.text().getString() : p.toString()).toList();
    }

    /**
     * Null when no quest has that id.
     */
    static Quest quest(String id) { return QuestManager.getQuests().stream().filter(q -> q.id.equals(id)).findFirst().orElse(null); }

    /** Moves the mouse onto the widget showing that label and clicks it. */
    static void clickWidget(LesachatHost host, String label) {
        // Only visible widgets match and the first match wins; orElseThrow fails the test if no
        // widget shows the label, and the +2 offset lands just inside the widget's corner.
        AbstractWidget widget = host.mc.screen.children().stream().filter(w -> w.visible && w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        host.moveMouse(widget.getX() + 2, widget.getY() + 2);
        host.click(0);
    }

    static int count(Player player, Item item) {
        int count = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) count += player.getInventory().getItem(i).is(item) ? player.getInventory().getItem(i).getCount() : 0;
        return count;
    }

}
