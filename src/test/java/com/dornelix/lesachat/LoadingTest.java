/*
 * Checks what the mod sets up when a world first starts: network payloads, the creative tab, key
 * mappings, root commands and the default quests file, and then the info lines it gives JEI. Each
 * test starts its own world through TestGame, which deletes quests.json first.
 */
package com.dornelix.lesachat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import host.LesachatHost;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

class LoadingTest {
    @Test
    void firstStartRegistersPayloadsTabKeysCommandsAndWritesDefaultQuests() throws Exception {
        LesachatHost host = TestGame.start("loading");

        // Six payloads go to the server and only the quest sync goes to the client; the
        // server-bound keys are compared by path only.
        assertEquals(Set.of("vein_mine_packet", "sort_inventory_packet", "move_item_packet", "mass_transfer_packet", "open_quest_packet", "quest_editor_packet"),
                PayloadRegistrar.TO_SERVER.keySet().stream().map(ResourceLocation::getPath).collect(Collectors.toSet()));
        assertEquals(Set.of(ResourceLocation.parse("lesachat:quest_sync_packet")), PayloadRegistrar.TO_CLIENT.keySet());

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("lesachat:example_tab"));
        assertEquals("DornelixStudio", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(Items.DIAMOND));
        // The tab has an icon but lists no items.
        assertTrue(tab.getDisplayItems().isEmpty());

        List<KeyMapping> keys = host.mc.options.keyMappings;
        assertEquals(List.of("Minage en filon", "Zones de spawn", "Zoom", "Trier l'inventaire", "Journal de quêtes"),
                keys.stream().map(k -> Component.translatable(k.getName()).getString()).toList());
        // Default codes follow the same order as the names: the sort key's 2 is the mouse binding
        // InventoryTest restores, and the journal's 74 is the key QuestTest presses.
        assertEquals(List.of(96, 296, 67, 2, 74), keys.stream().map(k -> k.getKey().value()).toList());
        assertTrue(keys.stream().allMatch(k -> k.getCategory().equals("key.categories.lesachat")));

        // CommandDispatcher keeps root nodes in a list in registration order, so this checks the
        // order as well as the names.
        assertEquals(List.of("sethome", "home", "delhome", "listhomes", "lesachat"),
                host.server.getCommands().getDispatcher().getRoot().stream().map(c -> c.getLiteral()).toList());

        assertTrue(Files.exists(TestGame.QUESTS));
        // Ten defaults are written to the file, and the same ten are loaded.
        assertEquals(10, JsonParser.parseString(Files.readString(TestGame.QUESTS)).getAsJsonArray().size());
        assertEquals(10, QuestManager.getQuests().size());
    }

    @Test
    void jeiPluginAddsTheTwoInfoLinesToThePaymentItems() throws Exception {
        LesachatHost host = TestGame.start("jei");

        assertEquals("lesachat:jei_plugin", new JeiIntegration().getPluginUid().toString());
        // A single info entry covers all six payment items and holds both lines.
        assertEquals(1, host.jeiInfo.size());
        assertEquals(List.of(Items.IRON_INGOT, Items.GOLD_INGOT, Items.DIAMOND, Items.HAY_BLOCK, Items.CARROT, Items.POTATO),
                host.jeiInfo.get(0).ingredients().stream().map(i -> ((ItemStack) i).getItem()).toList());
        assertEquals(List.of("Clic droit avec cet objet en main pour agrandir la bordure du monde d'un bloc.",
                        "Prix : 10 fers, 4 ors, 1 diamant, 2 blocs de foin, 32 carottes ou 32 pommes de terre, multiplié par (niveau + 1)."),
                host.jeiInfo.get(0).lines().stream().map(Component::getString).toList());
    }
}
