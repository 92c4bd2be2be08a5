// Stand-in of Minecraft's Items: the vanilla items that the mod and its jobs name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

/**
 * Registers only these items into the item registry as the class loads, whereas Minecraft's Items
 * holds every vanilla item, so any other item does not exist here.
 */
public class Items {
    public static final Item AIR = register("air", false);
    public static final Item STONE = register("stone", true);
    public static final Item OAK_LOG = register("oak_log", true);
    public static final Item CRAFTING_TABLE = register("crafting_table", true);
    public static final Item CHEST = register("chest", true);
    public static final Item TORCH = register("torch", true);
    public static final Item HAY_BLOCK = register("hay_block", true);
    public static final Item DIAMOND = register("diamond", false);
    public static final Item IRON_INGOT = register("iron_ingot", false);
    public static final Item GOLD_INGOT = register("gold_ingot", false);
    public static final Item COAL = register("coal", false);
    public static final Item RAW_IRON = register("raw_iron", false);
    public static final Item RAW_GOLD = register("raw_gold", false);
    public static final Item STICK = register("stick", false);
    public static final Item APPLE = register("apple", false);
    public static final Item GOLDEN_APPLE = register("golden_apple", false);
    public static final Item BREAD = register("bread", false);
    public static final Item COOKED_BEEF = register("cooked_beef", false);
    public static final Item CARROT = register("carrot", false);
    public static final Item POTATO = register("potato", false);
    public static final Item STONE_PICKAXE = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace("stone_pickaxe"), new Item(false, 1, 131, BlockTags.MINEABLE_WITH_PICKAXE));

    private static Item register(String name, boolean blockItem) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(blockItem, 64, 0, null));
    }
}
