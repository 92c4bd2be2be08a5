// Stand-in of Minecraft's Item: stack size, durability, the blocks it is the right tool for, and its name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Item {
    private final boolean blockItem;
    final int maxStackSize, maxDamage;
    final TagKey<Block> mineable;

    /**
     * Takes these four values directly, unlike Minecraft's Item, which is built from an
     * Item.Properties.
     */
    public Item(boolean blockItem, int maxStackSize, int maxDamage, TagKey<Block> mineable) {
        this.blockItem = blockItem;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.mineable = mineable;
    }

    public String getDescriptionId() { return (blockItem ? "block." : "item.") + BuiltInRegistries.ITEM.getKey(this).toLanguageKey(); }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }
    public Component getName(ItemStack stack) { return getDescription(); }
}
