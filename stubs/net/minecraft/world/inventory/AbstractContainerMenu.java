// Stand-in of Minecraft's AbstractContainerMenu: the slots of an open menu and the shift-click
// (quick move), which merges into matching stacks first, then into empty slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (clickType != ClickType.QUICK_MOVE) return;
        Slot slot = slots.get(slotId);
        ItemStack moved = quickMoveStack(player, slotId);
        while (!moved.isEmpty() && ItemStack.isSameItemSameComponents(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
    }

    /** Moves the stack into slots start to end (backwards when reverse); true when anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.getCount();
        // Filled slots (matching stacks) on the first pass, empty ones on the second.
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot target = slots.get(reverse ? end - 1 - n : start + n);
                if (target.getItem().isEmpty() == (pass == 1)) target.safeInsert(stack);
            }
        }
        return stack.getCount() < before;
    }
}
