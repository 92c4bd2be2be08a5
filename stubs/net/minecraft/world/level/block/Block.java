// Stand-in of Minecraft's Block: solidity, whether it needs the right tool, its tags, properties and name.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Solidity and tool need are fixed flags here, and only one default state is built, where
 * Minecraft builds every state the block's properties allow.
 */
public class Block {
    public final boolean solid, requiresTool;
    public final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    public Block(boolean solid, boolean requiresTool, Set<TagKey<Block>> tags, Property<?>... properties) {
        this.solid = solid;
        this.requiresTool = requiresTool;
        this.tags = tags;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().iterator().next());
        defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() { return defaultState; }
    public String getDescriptionId() { return "block." + BuiltInRegistries.BLOCK.getKey(this).toLanguageKey(); }
    public Component getName() { return Component.translatable(getDescriptionId()); }
}
