/*
 * Drives the client features through key presses, wheel steps and rendered frames: vein mining
 * while a key is held, the F7 spawn-spot marker, zoom, and the HUD panel. Vein and light toggles
 * are picked up on a tick, so those helpers tick after a press or release. Block counts come from
 * a cube around 0, 60, 0, which lets each test see exactly what a break removed.
 */
package com.dornelix.lesachat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.LesachatHost;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

class ClientKeysAndHudTest {
    /**
     * Raw key codes handed to pressKey; they have to match the mod's default bindings for these
     * tests to reach its handlers.
     */
    private static final int VEIN_KEY = 96, LIGHT_KEY = 296, ZOOM_KEY = 67;

    /**
     * Counts blocks of one kind in the cube of side 2 × radius + 1 centred on 0, 60, 0; radius 4
     * covers 9 × 9 × 9 blocks.
     */
    private static int remaining(Level level, Block block, int radius) {
        int count = 0;
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-radius, 60 - radius, -radius), new BlockPos(radius, 60 + radius, radius))) count += level.getBlockState(pos).is(block) ? 1 : 0;
        return count;
    }

    private static LesachatHost veinMiner(String world) throws Exception {
        LesachatHost host = TestGame.start(world);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE_PICKAXE));
        host.pressKey(VEIN_KEY);
        // One tick lets the held vein key take effect before the test breaks anything.
        host.tick();
        return host;
    }

    private static void release(LesachatHost host, int key) {
        host.releaseKey(key);
        host.tick();
    }

    @Test
    void heldKeyMinesTheConnectedOresOfTheBrokenKind() throws Exception {
        LesachatHost host = veinMiner("vein");
        ServerPlayer player = host.player;
        Level level = player.level();
        // Five iron ores are joined face to face and then corner to corner up to 3, 62, 2, and one
        // break removes them all, so diagonal links count. The coal and stone next to them stay,
        // and the pickaxe takes one damage per ore, 5 in total.
        TestGame.place(level, Blocks.IRON_ORE, new BlockPos(0, 60, 0), new BlockPos(1, 60, 0), new BlockPos(2, 61, 1), new BlockPos(3, 62, 2), new BlockPos(0, 59, 0));
        TestGame.place(level, Blocks.COAL_ORE, new BlockPos(-1, 60, 0));
        TestGame.place(level, Blocks.STONE, new BlockPos(1, 59, 0));
        player.gameMode.destroyBlock(new BlockPos(0, 60, 0));
        assertEquals(0, remaining(level, Blocks.IRON_ORE, 4));
        assertEquals(1, remaining(level, Blocks.COAL_ORE, 4));
        assertEquals(1, remaining(level, Blocks.STONE, 4));
        assertEquals(5, player.getMainHandItem().getDamageValue());

        // Once the key is released, breaking one ore of a pair leaves the other.
        release(host, VEIN_KEY);
        TestGame.place(level, Blocks.IRON_ORE, new BlockPos(0, 60, 0), new BlockPos(1, 60, 0));
        player.gameMode.destroyBlock(new BlockPos(0, 60, 0));
        assertEquals(1, remaining(level, Blocks.IRON_ORE, 4));
    }

    @Test
    void veinRulesLogsLeavesLimitToolAndQuests() throws Exception {
        LesachatHost host = veinMiner("vein-rules");
        ServerPlayer player = host.player;
        Level level = player.level();
        // The four stacked oak logs fall together and add 4 to cut_wood, while the touching birch
        // log stays. Both leaves go even though they are linked only diagonally. Stone is not
        // veined: one of the two remains.
        for (int y = 58; y < 62; y++) TestGame.place(level, Blocks.OAK_LOG, new BlockPos(0, y, 0));
        TestGame.place(level, Blocks.BIRCH_LOG, new BlockPos(1, 60, 0));
        TestGame.place(level, Blocks.OAK_LEAVES, new BlockPos(0, 62, 0), new BlockPos(1, 63, 1));
        TestGame.place(level, Blocks.STONE, new BlockPos(5, 60, 5), new BlockPos(5, 61, 5));
        player.gameMode.destroyBlock(new BlockPos(0, 60, 0));
        player.gameMode.destroyBlock(new BlockPos(0, 62, 0));
        player.gameMode.destroyBlock(new BlockPos(5, 60, 5));
        assertEquals(List.of(0, 1, 0, 1), List.of(remaining(level, Blocks.OAK_LOG, 5), remaining(level, Blocks.BIRCH_LOG, 5),
                remaining(level, Blocks.OAK_LEAVES, 5), remaining(level, Blocks.STONE, 5)));
        assertEquals(4, QuestData.get(level).getProgress(player.getUUID(), "cut_wood"));

        // A solid 5 × 5 × 5 block of 125 ores is cut short; the test accepts 64 to 99 broken.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-2, 58, -2), new BlockPos(2, 62, 2))) TestGame.place(level, Blocks.IRON_ORE, pos);
        player.gameMode.destroyBlock(new BlockPos(0, 60, 0));
        int broken = 125 - remaining(level, Blocks.IRON_ORE, 2);
        assertTrue(broken >= 64 && broken < 100, "broken " + broken);

        // With damage set to 129, the pickaxe breaks part way along a row of four coal ores and
        // the vein stops there, leaving one. After that, an empty hand still clears a fresh row
        // together with the leftover ore.
        player.getMainHandItem().setDamageValue(129);
        TestGame.place(level, Blocks.COAL_ORE, new BlockPos(10, 60, 0), new BlockPos(11, 60, 0), new BlockPos(12, 60, 0), new BlockPos(13, 60, 0));
        player.gameMode.destroyBlock(new BlockPos(10, 60, 0));
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(1, remaining(level, Blocks.COAL_ORE, 13));
        TestGame.place(level, Blocks.COAL_ORE, new BlockPos(10, 60, 0), new BlockPos(11, 60, 0), new BlockPos(12, 60, 0));
        player.gameMode.destroyBlock(new BlockPos(10, 60, 0));
        assertEquals(0, remaining(level, Blocks.COAL_ORE, 13));
        release(host, VEIN_KEY);
    }

    @Test
    void f7MarksDarkSpawnSpotsUntilPressedAgain() throws Exception {
        LesachatHost host = TestGame.start("light");
        Level level = host.player.level();
        TestGame.place(level, Blocks.DIRT, new BlockPos(2, 63, 2), new BlockPos(3, 63, 2));
        TestGame.place(level, Blocks.OAK_LEAVES, new BlockPos(-3, 63, 1));
        // Only dirt at 2, 63, 2 gets a marker, because the spot above its neighbour has block
        // light 14 and the leaves give none. The single particle therefore sits at 2.5, 64.1, 2.5.
        level.setBlockLight(new BlockPos(3, 64, 2), 14);
        host.pressKey(LIGHT_KEY);
        // The press and the tick inside release switch the overlay on, and the first scan already
        // happens within that tick.
        release(host, LIGHT_KEY);
        assertEquals("§aZones de spawn affichées...", TestGame.last(host.player.actionBar));
        assertEquals(List.of(new Level.Particle(DustParticleOptions.REDSTONE, 2.5, 64.1, 2.5)), host.mc.level.particles);

        // A second press switches it off; twenty-five ticks, enough for two scans at every tenth
        // tick, add no particles.
        host.pressKey(LIGHT_KEY);
        host.mc.level.particles.clear();
        for (int i = 0; i < 25; i++) host.tick();
        assertTrue(host.mc.level.particles.isEmpty());
        host.releaseKey(LIGHT_KEY);
    }

    @Test
    void zoomHeldScalesTheFovAndTheWheelAdjustsIt() throws Exception {
        LesachatHost host = TestGame.start("zoom");
        // Without zoom the modifier passes through unchanged; holding the key gives 0.25 at once,
        // without a tick.
        assertEquals(1.0F, host.fovModifier(1.0F));
        host.pressKey(ZOOM_KEY);
        assertEquals(0.25F, host.fovModifier(1.0F));
        // While zoomed, wheel steps change the zoom, not the hotbar. Four steps up bring 0.25 to
        // 0.05, two more stop at the 0.01 floor, thirty steps down stop at 1.0, and slot 0 stays
        // selected.
        for (int i = 0; i < 4; i++) host.scroll(1);
        assertEquals(0.05F, host.fovModifier(1.0F), 1e-6);
        host.scroll(1);
        host.scroll(1);
        assertEquals(0.01F, host.fovModifier(1.0F), 1e-6);
        for (int i = 0; i < 30; i++) host.scroll(-1);
        assertEquals(1.0F, host.fovModifier(1.0F), 1e-6);
        assertEquals(0, host.player.getInventory().selected);

        release(host, ZOOM_KEY);
        // Once the key is released the wheel moves the hotbar again, wrapping slot 0 to 8, and a
        // new press starts again from 0.25.
        host.scroll(1);
        assertEquals(8, host.player.getInventory().selected);
        host.pressKey(ZOOM_KEY);
        assertEquals(0.25F, host.fovModifier(1.0F));
        release(host, ZOOM_KEY);
    }

    @Test
    void hudShowsTheTargetMiningProgressCoordinatesAndTime() throws Exception {
        LesachatHost host = TestGame.start("hud");
        Level level = host.player.level();
        // Wheat at age 3 of 7 shows 42%, since 3 / 7 is about 0.43. Day time 1500 shows 07h30: six
        // o'clock at time 0, plus 1.5 hours at 1000 ticks an hour.
        IntegerProperty age = (IntegerProperty) Blocks.WHEAT.defaultBlockState().getProperties().iterator().next();
        level.setBlockAndUpdate(new BlockPos(1, 64, 1), Blocks.WHEAT.defaultBlockState().setValue(age, 3));
        level.setDayTime(1500);
        // destroyProgress is private, so reflection sets half progress; the bar is then drawn as a
        // yellow fill 50 wide.
        Field progress = MultiPlayerGameMode.class.getDeclaredField("destroyProgress");
        progress.setAccessible(true);
        progress.setFloat(host.mc.gameMode, 0.5F);
        host.mc.hitResult = new BlockHitResult(new BlockPos(1, 64, 1));
        GuiGraphics frame = host.renderFrame();
        assertTrue(frame.texts().containsAll(List.of("block.minecraft.wheat", "Outil: Aucun", "§bCroissance: 42%", "§9§ominecraft", "§fX: 0 Y: 64 Z: 0", "§eTemps: 07h30")));
        assertTrue(frame.drawn.stream().anyMatch(d -> d.kind().equals("fill") && d.color() == 0xFFFFFF00 && d.x2() - d.x1() == 50));
        // Wheat needs no tool, shown in green. Stone needs a pickaxe: red with an empty hand,
        // green once a stone pickaxe is held.
        assertEquals(List.of("Outil: Aucun", 0x55FF55), toolLine(host));

        TestGame.place(level, Blocks.STONE, new BlockPos(1, 64, 1));
        assertEquals(List.of("Outil: Pioche", 0xFF5555), toolLine(host));
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE_PICKAXE));
        assertEquals(List.of("Outil: Pioche", 0x55FF55), toolLine(host));

        // Aiming at another player shows its name, health and the minecraft origin line instead of
        // block details.
        host.mc.hitResult = new EntityHitResult(host.login("Alex", 3, 64, 3));
        assertTrue(host.renderFrame().texts().containsAll(List.of("Alex", "§cPV: 20.0 / 20.0", "§9§ominecraft")));

        // With the GUI hidden nothing is drawn at all, and with the quest screen open the time
        // line is left out.
        host.mc.options.hideGui = true;
        assertTrue(host.renderFrame().drawn.isEmpty());
        host.mc.options.hideGui = false;
        host.mc.setScreen(new QuestScreen());
        assertFalse(host.renderFrame().texts().contains("§eTemps: 07h30"));
    }

    private static List<Object> toolLine(LesachatHost host) {
        // Takes the first drawn text starting with Outil: and returns its full string together
        // with the colour of its first sibling, which is where the line carries its colour.
        Component line = (Component) host.renderFrame().drawn.stream().filter(d -> d.text().startsWith("Outil: ")).findFirst().orElseThrow().content();
        return List.of(line.getString(), line.getSiblings().get(0).getStyle().getColor());
    }
}
