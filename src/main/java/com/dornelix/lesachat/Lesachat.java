/*
 * Sets up the mod when it is constructed. It loads quests, attaches the item and creative tab
 * registers to the mod event bus, and registers the network payloads for vein mining, sorting,
 * item moves, mass transfer and quests. QuestSyncPacket is the one payload sent from server to
 * client; every other payload goes from client to server.
 */
package com.dornelix.lesachat;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(Lesachat.MODID)
public class Lesachat {
    /**
     * Namespace for the registers, the payload registrar and ids such as
     * lesachat:mass_transfer_packet.
     */
    public static final String MODID = "lesachat";
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * A creative tab with a literal title and a diamond icon; displayItems adds nothing to it.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
            .title(Component.literal("DornelixStudio"))
            .icon(() -> new ItemStack(Items.DIAMOND))
            .displayItems((parameters, output) -> {
            }).build());

    public Lesachat(IEventBus modEventBus) {
        // Called before any register is attached to the bus.
        QuestManager.load();
        // Deferred registers must be attached to the mod bus during construction so their entries
        // exist when the registry events fire.
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Écouteur d'enregistrement des paquets
        modEventBus.addListener(this::registerPackets);
    }

    private void registerPackets(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(MODID);

        // Each call pairs a payload type with its stream codec and its handler.
        registrar.playToServer(
                VeinMinePacket.TYPE,
                VeinMinePacket.STREAM_CODEC,
                (payload, context) -> VeinMinePacket.handle(payload, context)
        );
        // ENREGISTREMENT : Tri
        registrar.playToServer(
                SortInventoryPacket.TYPE,
                SortInventoryPacket.STREAM_CODEC,
                (payload, context) -> SortInventoryPacket.handle(payload, context)
        );
        // Enregistrement du déplacement
        registrar.playToServer(
                MoveItemPacket.TYPE,
                MoveItemPacket.STREAM_CODEC,
                (payload, context) -> MoveItemPacket.handle(payload, context)
        );
        // Carries one boolean that picks the direction: a quick move from the player's main
        // inventory into the open container, or from the container into the player.
        registrar.playToServer(
                MassTransferPacket.TYPE,
                MassTransferPacket.STREAM_CODEC,
                (payload, context) -> MassTransferPacket.handle(payload, context)
        );

        // --- SYSTÈME DE QUÊTES ---
        registrar.playToServer(
                OpenQuestPacket.TYPE,
                OpenQuestPacket.STREAM_CODEC,
                (payload, context) -> OpenQuestPacket.handle(payload, context)
        );

        // Le client reçoit les quêtes du serveur
        registrar.playToClient(
                QuestSyncPacket.TYPE,
                QuestSyncPacket.STREAM_CODEC,
                (payload, context) -> QuestSyncPacket.handle(payload, context)
        );

        // QUÊTES : paquet de l'éditeur, envoyé par le client au serveur
        registrar.playToServer(
                QuestEditorPacket.TYPE,
                QuestEditorPacket.STREAM_CODEC,
                (payload, context) -> QuestEditorPacket.handle(payload, context)
        );
    }
}
