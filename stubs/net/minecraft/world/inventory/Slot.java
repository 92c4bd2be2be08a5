// Stand-in of Minecraft's Slot: one slot of a container shown in a menu, at a position on screen.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    public final int x, y;
    public int index;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getContainerSlot() { return slot; }
    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public void set(ItemStack stack) { container.setItem(slot, stack); }
    public boolean mayPickup(Player player) { return true; }
    public boolean mayPlace(ItemStack stack) { return true; }
    public int getMaxStackSize(ItemStack stack) { return Math.min(container.getMaxStackSize(), stack.getMaxStackSize()); }

    /** Takes up to count items (at most decrement) when the slot allows it. */
    public ItemStack safeTake(int count, int decrement, Player player) {
        if (!mayPickup(player)) return ItemStack.EMPTY;
        ItemStack taken = getItem().split(Math.min(count, decrement));
        if (getItem().isEmpty()) set(ItemStack.EMPTY);
        return taken;
    }

    /** Puts what fits of the stack into this slot and returns the rest. */
    public ItemStack safeInsert(ItemStack stack) {
        ItemStack current = getItem();
        if (stack.isEmpty() || !mayPlace(stack) || !current.isEmpty() && !ItemStack.isSameItemSameComponents(current, stack)) return stack;
        int moved = Math.min(stack.getCount(), getMaxStackSize(stack) - current.getCount());
        if (moved <= 0) return stack;
        if (current.isEmpty()) set(stack.split(moved));
        else {
            current.grow(moved);
            stack.shrink(moved);
        }
        return stack;
    }
}
