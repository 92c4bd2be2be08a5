/*
 * Checks the border upgrade loop through the host. The first login centres a 16-block border on
 * the player, a main-hand right click with an accepted item pays for a level that widens it, and
 * level, radius and centre survive a restart. Each test uses its own world name.
 */
package com.dornelix.lesachat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.LesachatHost;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.border.WorldBorder;

class BorderTest {
    @Test
    void firstLoginCentresTheBorderAndIronPaysForAnUpgrade() throws Exception {
        // Spawning at x 100, z -40 puts the border centre there; size 16 is twice the starting
        // radius of 8.
        LesachatHost host = TestGame.start("border", 100, -40);
        ServerPlayer player = host.player;
        WorldBorder border = player.level().getWorldBorder();
        assertEquals(100, border.getCenterX());
        assertEquals(-40, border.getCenterZ());
        assertEquals(16, border.getSize());
        // A second player logging in elsewhere leaves the centre where it was.
        host.login("Alex", 300, 64, 300);
        assertEquals(100, border.getCenterX());

        // Twelve iron ingots with two left afterwards means that going from level 0 to 1 costs
        // ten.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_INGOT, 12));
        host.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals(2, player.getMainHandItem().getCount());
        BorderData data = BorderData.get(player.level());
        assertEquals(1, data.getLevel());
        assertEquals(9, data.getRadius());
        // The lerp target is twice the new radius, 2 × 9 = 18. The player also gets a title and
        // subtitle, the expand_border quest completes, and three apples end up in the inventory.
        assertEquals(18, border.getLerpTarget());
        assertEquals(List.of("title §aBordure niveau 1", "subtitle §eLa bordure s'agrandit !"), TestGame.titles(player));
        assertTrue(QuestData.get(player.level()).isCompleted(player.getUUID(), "expand_border"));
        assertEquals(3, TestGame.count(player, Items.APPLE));
    }

    @Test
    void priceGrowsWithLevelAndTooFewItemsTakeNothing() throws Exception {
        LesachatHost host = TestGame.start("border-price");
        ServerPlayer player = host.player;
        BorderData data = BorderData.get(player.level());
        // At level 1 a purchase with gold needs 8 ingots. With only 5, nothing is taken, the level
        // stays, and the subtitle names the shortfall using the item's translation key.
        data.setLevel(1);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_INGOT, 5));
        host.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals(5, player.getMainHandItem().getCount());
        assertEquals(1, data.getLevel());
        assertEquals(List.of("title §cPas assez d'objets !", "subtitle §eIl vous faut 8 item.minecraft.gold_ingot"), TestGame.titles(player));

        // Exactly 8 gold buys level 2 and empties the hand. Then 96 carrots buy level 3, with
        // radius 10.
        player.getMainHandItem().setCount(8);
        host.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals(0, TestGame.count(player, Items.GOLD_INGOT));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CARROT, 96));
        host.useItem(player, InteractionHand.MAIN_HAND);
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(3, data.getLevel());
        assertEquals(10, data.getRadius());
    }

    @Test
    void offHandClientSideAndOtherItemsDoNothing() throws Exception {
        LesachatHost host = TestGame.start("border-ignored");
        ServerPlayer player = host.player;
        // Off-hand use, a coal stack and a client-side Player all leave the level at 0 and the
        // items untouched. Slot 40 is the off hand, and no packet goes out.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.DIAMOND, 5));
        host.useItem(player, InteractionHand.OFF_HAND);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COAL, 64));
        host.useItem(player, InteractionHand.MAIN_HAND);
        Player client = new Player(host.mc.level, "Dev");
        client.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 5));
        host.useItem(client, InteractionHand.MAIN_HAND);

        assertEquals(0, BorderData.get(player.level()).getLevel());
        assertEquals(5, player.getInventory().getItem(40).getCount());
        assertEquals(5, client.getMainHandItem().getCount());
        assertTrue(player.connection.sent.isEmpty());
    }

    @Test
    void welcomeComes61TicksAfterTheFirstLoginOnlyOnce() throws Exception {
        LesachatHost host = TestGame.start("border-welcome");
        ServerPlayer player = host.player;
        // Sixty ticks pass with nothing sent. The 61st sends the title timing packet (20, 100, 20)
        // and then the welcome title and subtitle.
        for (int i = 0; i < 60; i++) host.tick();
        assertTrue(player.connection.sent.isEmpty());
        host.tick();
        assertEquals(new ClientboundSetTitlesAnimationPacket(20, 100, 20), player.connection.sent.get(0));
        assertEquals(List.of("title §6Bienvenue !", "subtitle §eVotre monde est petit : payez pour l'agrandir"), TestGame.titles(player).subList(1, 3));

        // After a restart of the same world the player is no longer new, so seventy ticks bring no
        // welcome.
        ServerPlayer next = TestGame.restart(host, "border-welcome").player;
        for (int i = 0; i < 70; i++) host.tick();
        assertTrue(next.connection.sent.isEmpty());
    }

    @Test
    void edgeWarningWithinATenthOfABlock() throws Exception {
        LesachatHost host = TestGame.start("border-edge");
        ServerPlayer player = host.player;
        // x 8.35 draws no title. 8.45 on both axes and then x 30 each draw the limit title and
        // subtitle, so a point past the edge warns as well as one near it.
        player.setPos(8.35, 64, 0.5);
        host.tick();
        assertTrue(player.connection.sent.isEmpty());
        player.setPos(8.45, 64, 8.45);
        host.tick();
        player.setPos(30, 64, 0);
        host.tick();
        assertEquals(List.of("title §cLimite atteinte !", "subtitle §eClic droit avec fer, or, diamant, foin, carottes ou pommes de terre pour l'agrandir",
                "title §cLimite atteinte !", "subtitle §eClic droit avec fer, or, diamant, foin, carottes ou pommes de terre pour l'agrandir"), TestGame.titles(player));
    }

    @Test
    void levelRadiusAndCentreAreKeptAcrossARestart() throws Exception {
        LesachatHost host = TestGame.start("border-restart", 100, -40);
        // One diamond buys a level. After the restart, level 1, radius 9, the 100, -40 centre and
        // size 18 are read back from the saved world.
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 1));
        host.useItem(host.player, InteractionHand.MAIN_HAND);

        ServerPlayer player = TestGame.restart(host, "border-restart").player;
        BorderData data = BorderData.get(player.level());
        assertEquals(1, data.getLevel());
        assertEquals(9, data.getRadius());
        assertEquals(100, player.level().getWorldBorder().getCenterX());
        assertEquals(-40, player.level().getWorldBorder().getCenterZ());
        assertEquals(18, player.level().getWorldBorder().getSize());
    }
}
