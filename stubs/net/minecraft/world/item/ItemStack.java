// Stand-in of Minecraft's ItemStack: an item, its count and its damage (the one data component kept here).
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count, damage;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.damage == b.damage; }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public int getMaxStackSize() { return getItem().maxStackSize; }
    public int getDamageValue() { return damage; }
    public void setDamageValue(int damage) { this.damage = damage; }
    public boolean isDamageableItem() { return getItem().maxDamage > 0; }
    public boolean isCorrectToolForDrops(BlockState state) { return getItem().mineable != null && state.is(getItem().mineable); }

    /** Wears the item; at its durability it breaks and the stack empties. */
    public void hurtAndBreak(int amount) {
        // The wear here takes no holder and ignores Unbreaking, unlike Minecraft, whose
        // hurtAndBreak also takes the entity and its slot.
        if (!isDamageableItem()) return;
        damage += amount;
        if (damage >= getItem().maxDamage) shrink(1);
    }

    public ItemStack copy() { return copyWithCount(count); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    /** Takes up to amount items off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    @Override
    public String toString() { return getCount() + " " + getItem().getDescriptionId(); }
}
