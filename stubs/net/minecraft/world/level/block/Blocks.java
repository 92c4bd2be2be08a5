// Stand-in of Minecraft's Blocks: the vanilla blocks the jobs use, with the tags the mod reads.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.neoforge.common.Tags;

/**
 * Each block gets a fixed tag set when it is built, so stone lacks tags such as
 * base_stone_overworld that Minecraft's data packs give it.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(false, false, Set.of()));
    public static final Block STONE = register("stone", new Block(true, true, Set.of(BlockTags.MINEABLE_WITH_PICKAXE)));
    public static final Block DIRT = register("dirt", new Block(true, false, Set.of(BlockTags.MINEABLE_WITH_SHOVEL)));
    public static final Block COAL_ORE = register("coal_ore", new Block(true, true, Set.of(BlockTags.MINEABLE_WITH_PICKAXE, Tags.Blocks.ORES)));
    public static final Block IRON_ORE = register("iron_ore", new Block(true, true, Set.of(BlockTags.MINEABLE_WITH_PICKAXE, Tags.Blocks.ORES)));
    public static final Block OAK_LOG = register("oak_log", new Block(true, false, Set.of(BlockTags.MINEABLE_WITH_AXE, BlockTags.LOGS)));
    public static final Block BIRCH_LOG = register("birch_log", new Block(true, false, Set.of(BlockTags.MINEABLE_WITH_AXE, BlockTags.LOGS)));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(false, false, Set.of(BlockTags.MINEABLE_WITH_HOE, BlockTags.LEAVES)));
    public static final Block WHEAT = register("wheat", new Block(false, false, Set.of(), IntegerProperty.create("age", 0, 7)));

    private static Block register(String name, Block block) { return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block); }
}
