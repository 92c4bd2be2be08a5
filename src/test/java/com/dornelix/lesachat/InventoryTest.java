/*
 * Exercises the mod's inventory controls in a started test game. Each test fills slots with put,
 * points the mouse at a menu slot with hover, then clicks, scrolls or presses keys, and compares
 * the non-empty slots that contents reads back. openChest sets the shared host and opens a
 * three-row chest screen on the shared chest. hover reads whatever container screen is current, so
 * one must be open before it is called.
 */
package com.dornelix.lesachat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.InputConstants;

import host.LesachatHost;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class InventoryTest {
    private final SimpleContainer chest = new SimpleContainer(27);
    private LesachatHost host;

    /** A chest screen open on the player's chest menu; menu slots 0-26 chest, 27-53 inventory 9-35, 54-62 hotbar. */
    private void openChest(String world) throws Exception {
        host = TestGame.start(world);
        host.player.containerMenu = ChestMenu.threeRows(host.player.getInventory(), chest);
        host.mc.setScreen(new AbstractContainerScreen<>((ChestMenu) host.player.containerMenu, Component.literal("Coffre")));
    }

    private void hover(int menuSlot) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) host.mc.screen;
        Slot slot = screen.getMenu().getSlot(menuSlot);
        // Slot x and y are relative to the screen's left and top, so adding 8 aims at the middle
        // of the 16-pixel slot.
        host.moveMouse(screen.getGuiLeft() + slot.x + 8, screen.getGuiTop() + slot.y + 8);
    }

    /**
     * Skips empty slots in [from, to), and ItemStack.toString gives the count and then the
     * description id, as in "1: 64 item.minecraft.coal".
     */
    private static List<String> contents(Container container, int from, int to) {
        List<String> shown = new ArrayList<>();
        for (int i = from; i < to; i++) if (!container.getItem(i).isEmpty()) shown.add(i + ": " + container.getItem(i));
        return shown;
    }

    private void put(Container container, int slot, Item item, int count) { container.setItem(slot, new ItemStack(item, count)); }

    @Test
    void middleClickSortsTheHoveredSide() throws Exception {
        openChest("sort");
        put(chest, 3, Items.COAL, 40);
        put(chest, 5, Items.APPLE, 3);
        put(chest, 10, Items.COAL, 40);
        put(chest, 20, Items.DIAMOND, 1);
        // Chest slot 8 is empty, yet the chest still gets sorted: 40 + 40 coal becomes 64 in slot
        // 1 and 16 in slot 2.
        hover(8);
        host.click(2);
        assertEquals(List.of("0: 3 item.minecraft.apple", "1: 64 item.minecraft.coal", "2: 16 item.minecraft.coal", "3: 1 item.minecraft.diamond"), contents(chest, 0, 27));

        var inventory = host.player.getInventory();
        put(inventory, 0, Items.DIAMOND, 1);
        put(inventory, 15, Items.APPLE, 2);
        put(inventory, 30, Items.STONE, 5);
        // Menu slot 60 is hotbar slot 6; the hotbar diamond stays at 0 while the stone and the
        // apple pack into 9 and 10.
        hover(60);
        host.click(2);
        assertEquals(List.of("0: 1 item.minecraft.diamond", "9: 5 block.minecraft.stone", "10: 2 item.minecraft.apple"), contents(inventory, 0, 36));

        put(chest, 26, Items.BREAD, 1);
        // With the mouse over no slot the click sorts nothing, so the bread added at 26 is still
        // the fifth listed stack.
        host.moveMouse(0, 0);
        host.click(2);
        assertEquals("26: 1 item.minecraft.bread", contents(chest, 0, 27).get(4));
        try {
            // SORT_KEY is static, so the finally block restores the middle-button binding even if
            // the assertion fails, which keeps it for later tests.
            ClientEvents.SORT_KEY.setKey(InputConstants.Type.KEYSYM.getOrCreate(82));
            hover(0);
            host.pressKey(82);
            assertEquals("1: 1 item.minecraft.bread", contents(chest, 0, 27).get(1));
        } finally {
            ClientEvents.SORT_KEY.setKey(InputConstants.Type.MOUSE.getOrCreate(2));
        }
    }

    @Test
    void sortingKeepsEachSlotsRuleAndLeavesTheResult() throws Exception {
        host = TestGame.start("sort-rules");
        SimpleContainer fuel = new SimpleContainer(1), result = new SimpleContainer(1);
        // Slot 0 takes only coal, slots 1-3 are chest slots 0-2, and slot 4 takes nothing; sorting
        // must leave slots 0 and 4 alone.
        AbstractContainerMenu menu = new AbstractContainerMenu() {
            {
                addSlot(new Slot(fuel, 0, 56, 53) { @Override public boolean mayPlace(ItemStack stack) { return stack.is(Items.COAL); } });
                for (int i = 0; i < 3; i++) addSlot(new Slot(chest, i, 30 + i * 18, 17));
                addSlot(new Slot(result, 0, 124, 35) { @Override public boolean mayPlace(ItemStack stack) { return false; } });
            }

            @Override
            public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
        };
        host.player.containerMenu = menu;
        host.mc.setScreen(new AbstractContainerScreen<>(menu, Component.literal("Four")));
        put(fuel, 0, Items.COAL, 2);
        put(chest, 2, Items.RAW_IRON, 3);
        put(chest, 1, Items.OAK_LOG, 4);
        put(result, 0, Items.STICK, 4);
        hover(1);
        host.click(2);
        assertEquals(List.of("0: 2 item.minecraft.coal"), contents(fuel, 0, 1));
        assertEquals(List.of("0: 4 block.minecraft.oak_log", "1: 3 item.minecraft.raw_iron"), contents(chest, 0, 3));
        assertEquals(List.of("0: 4 item.minecraft.stick"), contents(result, 0, 1));
    }

    @Test
    void spaceRightClickMovesAWholeSide() throws Exception {
        openChest("mass");
        var inventory = host.player.getInventory();
        put(inventory, 2, Items.STICK, 5);
        put(inventory, 12, Items.COAL, 20);
        put(inventory, 35, Items.APPLE, 7);
        put(chest, 0, Items.COAL, 50);
        // Menu slot 40 is inventory slot 22; button 1 alone is not handled, so click returns false
        // and nothing moves.
        hover(40);
        assertFalse(host.click(1));
        assertEquals(3, contents(inventory, 0, 36).size());

        host.pressKey(32);
        // With key 32 held, the main-inventory stacks move: 50 + 20 coal fills chest slot 0 to 64
        // and leaves 6 in slot 1, the apple goes to 2, and the hotbar stick stays.
        assertTrue(host.click(1));
        assertEquals(List.of("0: 64 item.minecraft.coal", "1: 6 item.minecraft.coal", "2: 7 item.minecraft.apple"), contents(chest, 0, 27));
        assertEquals(List.of("2: 5 item.minecraft.stick"), contents(inventory, 0, 36));

        hover(0);
        // Coming back from the chest, slots 0, 1 and 2 land in inventory 8, 7 and 6, filled
        // backward from the last hotbar slot.
        assertTrue(host.click(1));
        assertTrue(contents(chest, 0, 27).isEmpty());
        assertEquals(List.of("2: 5 item.minecraft.stick", "6: 7 item.minecraft.apple", "7: 6 item.minecraft.coal", "8: 64 item.minecraft.coal"), contents(inventory, 0, 36));
        host.releaseKey(32);
    }

    @Test
    void wheelMovesOneItemOntoAMatchingStackElseTheFirstFreeSlot() throws Exception {
        openChest("move");
        var inventory = host.player.getInventory();
        put(chest, 4, Items.COAL, 5);
        put(inventory, 2, Items.COAL, 10);
        hover(4);
        // One coal joins the matching stack in inventory slot 2: the chest's 5 becomes 4 and the
        // inventory's 10 becomes 11.
        host.scroll(-1);
        assertEquals(List.of("4: 4 item.minecraft.coal"), contents(chest, 0, 27));
        assertEquals(List.of("2: 11 item.minecraft.coal"), contents(inventory, 0, 36));

        hover(56);
        // Menu slot 56 is inventory slot 2; in net these three scrolls move one more coal out of
        // the chest.
        host.scroll(1);
        host.scroll(-1);
        host.scroll(-1);
        assertEquals(List.of("4: 3 item.minecraft.coal"), contents(chest, 0, 27));
        assertEquals(List.of("2: 12 item.minecraft.coal"), contents(inventory, 0, 36));

        // With the matching stack full, the coal goes to slot 9 even though hotbar slots such as 0
        // are empty.
        inventory.getItem(2).setCount(64);
        hover(4);
        host.scroll(-1);
        assertEquals(List.of("2: 64 item.minecraft.coal", "9: 1 item.minecraft.coal"), contents(inventory, 0, 36));

        // Over empty chest slot 20, neither scroll direction changes the chest.
        hover(20);
        host.scroll(-1);
        host.scroll(1);
        assertEquals(List.of("4: 2 item.minecraft.coal"), contents(chest, 0, 27));
    }
}
