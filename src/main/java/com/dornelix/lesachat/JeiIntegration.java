/*
 * Registers a JEI plugin that attaches two translated description lines to the info pages of six
 * vanilla item stacks.
 */
package com.dornelix.lesachat;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

@JeiPlugin
public class JeiIntegration implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // JEI identifies the plugin by this id, lesachat:jei_plugin.
        return ResourceLocation.fromNamespaceAndPath(Lesachat.MODID, "jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Création des deux traductions
        Component line1 = Component.translatable("jei.lesachat.info.1");
        // The text comes from the language files under these keys.
        Component line2 = Component.translatable("jei.lesachat.info.2");

        // Both lines go to every stack in the list, shown in order.
        registration.addIngredientInfo(
                java.util.List.of(
                        new net.minecraft.world.item.ItemStack(Items.IRON_INGOT),
                        new net.minecraft.world.item.ItemStack(Items.GOLD_INGOT),
                        new net.minecraft.world.item.ItemStack(Items.DIAMOND),
                        new net.minecraft.world.item.ItemStack(Items.HAY_BLOCK),
                        new net.minecraft.world.item.ItemStack(Items.CARROT),
                        new net.minecraft.world.item.ItemStack(Items.POTATO)
                ),
                VanillaTypes.ITEM_STACK,
                line1, line2
        );
    }
}
