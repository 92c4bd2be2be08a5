// Stand-in of Minecraft's EntityType: a kind of entity, registered by id, with its name.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class EntityType {
    public static final EntityType ITEM = register("item");
    public static final EntityType PLAYER = register("player");

    private static EntityType register(String name) { return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), new EntityType()); }

    public Component getDescription() { return Component.translatable("entity." + BuiltInRegistries.ENTITY_TYPE.getKey(this).toLanguageKey()); }
}
