// Stand-in of Minecraft's ChestMenu: a chest's rows of 9 slots, then the player's 27 main slots and
// the hotbar; shift-click moves between the chest and the player.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final int containerRows;

    public ChestMenu(Inventory playerInventory, Container container, int rows) {
        // Unlike Minecraft's ChestMenu, this stub neither checks the container's size nor calls
        // its startOpen.
        containerRows = rows;
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        int shift = (rows - 4) * 18;
        for (int i = 9; i < 36; i++) addSlot(new Slot(playerInventory, i, 8 + i % 9 * 18, 103 + (i / 9 - 1) * 18 + shift));
        for (int i = 0; i < 9; i++) addSlot(new Slot(playerInventory, i, 8 + i * 18, 161 + shift));
    }

    public static ChestMenu threeRows(Inventory playerInventory, Container container) { return new ChestMenu(playerInventory, container, 3); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        int chestEnd = containerRows * 9;
        boolean moved = index < chestEnd ? moveItemStackTo(stack, chestEnd, slots.size(), true) : moveItemStackTo(stack, 0, chestEnd, false);
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        return moved ? before : ItemStack.EMPTY;
    }
}
