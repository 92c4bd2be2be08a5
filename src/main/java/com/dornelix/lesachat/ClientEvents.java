package com.dornelix.lesachat;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-only key bindings, zoom and inventory shortcuts. State is sent to the server by packets.
 */
@EventBusSubscriber(modid = Lesachat.MODID, value = Dist.CLIENT)
public class ClientEvents {

    // Touche accent grave pour l'exploitation en filon
    public static final KeyMapping VEIN_MINE_KEY = new KeyMapping(
            "key.lesachat.vein_mine",
            KeyConflictContext.IN_GAME,
            com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM,
            96, // ` (accent grave)
            "key.categories.lesachat"
    );

    // Touche F7 pour la lampe
    public static final KeyMapping LIGHT_LEVEL_KEY = new KeyMapping(
            "key.lesachat.light_level",
            KeyConflictContext.IN_GAME,
            com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM,
            296, // F7
            "key.categories.lesachat"
    );

    // Touche C pour le zoom
    public static final KeyMapping ZOOM_KEY = new KeyMapping(
            "key.lesachat.zoom",
            KeyConflictContext.IN_GAME,
            com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM,
            67, // C
            "key.categories.lesachat"
    );

    // Clic du milieu pour trier l'inventaire
    public static final KeyMapping SORT_KEY = new KeyMapping(
            "key.lesachat.sort",
            KeyConflictContext.GUI,
            com.mojang.blaze3d.platform.InputConstants.Type.MOUSE,
            2, // Clic du milieu
            "key.categories.lesachat"
    );

    // Touche J pour le journal de quêtes
    public static final KeyMapping QUEST_KEY = new KeyMapping(
            "key.lesachat.quests",
            KeyConflictContext.IN_GAME,
            com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM,
            74, // J
            "key.categories.lesachat"
    );

    /**
     * Keys must be registered here to appear in the controls menu and to report presses.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(VEIN_MINE_KEY);
        event.register(LIGHT_LEVEL_KEY);
        event.register(ZOOM_KEY);
        event.register(SORT_KEY);
        event.register(QUEST_KEY);
    }

    /**
     * Last state sent, so a packet goes out only when the key changes, not every tick.
     */
    private static boolean veinMineLastState = false;
    /**
     * FOV multiplier while zooming: 0.25 is a quarter of normal FOV. Scrolling keeps it within
     * 0.01 to 1.0.
     */
    private static float zoomAmount = 0.25f;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Envoi de l'état de la touche au serveur pour l'exploitation minière
        boolean veinMineDown = VEIN_MINE_KEY.isDown();
        // Sends both press and release, so the server sees the key as held until a release
        // arrives.
        if (veinMineDown != veinMineLastState) {
            veinMineLastState = veinMineDown;
            PacketDistributor.sendToServer(new VeinMinePacket(veinMineDown));
        }

        // Gestion de la touche F7 pour la lampe
        while (LIGHT_LEVEL_KEY.consumeClick()) {
            SpawnLightHandler.toggle();
        }

        // Gestion de la touche J pour les quêtes
        while (QUEST_KEY.consumeClick()) {
            net.minecraft.client.Minecraft.getInstance().player.displayClientMessage(
                net.minecraft.network.chat.Component.literal("§7Ouverture du journal..."), true);
            // Prévenir le serveur de l'ouverture du journal
            PacketDistributor.sendToServer(new OpenQuestPacket());
        }

        // Logique de zoom (réinitialiser quand on relâche la touche)
        if (!ZOOM_KEY.isDown()) {
            // Resets on release so every new zoom starts at 0.25.
            zoomAmount = 0.25f;
        }
    }

    @SubscribeEvent
    public static void onScreenKeyInput(net.neoforged.neoforge.client.event.ScreenEvent.KeyPressed.Post event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> gui) {
            // Covers the sort action when it is rebound to a keyboard key. The mouse handler
            // covers the default middle click.
            if (SORT_KEY.isActiveAndMatches(com.mojang.blaze3d.platform.InputConstants.getKey(event.getKeyCode(), event.getScanCode()))) {
                trySort(gui);
            }
        }
    }

    @SubscribeEvent
    public static void onScreenMouseInput(net.neoforged.neoforge.client.event.ScreenEvent.MouseButtonPressed.Pre event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> gui) {

            // Gestion du tri avec le clic du milieu
            if (SORT_KEY.isActiveAndMatches(com.mojang.blaze3d.platform.InputConstants.Type.MOUSE.getOrCreate(event.getButton()))) {
                trySort(gui);
            }

            // Transfert en masse (Espace + Clic Droit)
            if (event.getButton() == 1) {
                long handle = net.minecraft.client.Minecraft.getInstance().getWindow().getWindow();
                if (com.mojang.blaze3d.platform.InputConstants.isKeyDown(handle, 32)) {
                    net.minecraft.world.inventory.Slot hoveredSlot = gui.getSlotUnderMouse();
                    if (hoveredSlot != null) {
                        // Compares the hovered slot's container with the player's own inventory to
                        // tell the server which side is the source.
                        boolean isFromPlayer = (hoveredSlot.container == net.minecraft.client.Minecraft.getInstance().player.getInventory());
                        PacketDistributor.sendToServer(new MassTransferPacket(isFromPlayer));
                        // Cancelled only when a slot is hovered, so vanilla right-click still runs
                        // elsewhere.
                        event.setCanceled(true);
                    }
                }
            }
        }
    }

    private static void trySort(net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> gui) {
        net.minecraft.world.inventory.Slot hoveredSlot = gui.getSlotUnderMouse();
        if (hoveredSlot != null) {
            // Same test as the mass transfer: it tells the server whether to sort the player's
            // inventory or the other container.
            boolean isPlayerInv = (hoveredSlot.container == net.minecraft.client.Minecraft.getInstance().player.getInventory());
            PacketDistributor.sendToServer(new SortInventoryPacket(isPlayerInv));
        }
    }

    @SubscribeEvent
    public static void onScreenMouseScroll(net.neoforged.neoforge.client.event.ScreenEvent.MouseScrolled.Post event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> gui) {

            net.minecraft.world.inventory.Slot hoveredSlot = gui.getSlotUnderMouse();

            // Empty slots are ignored. Only the scroll direction is sent, one packet per scroll
            // event.
            if (hoveredSlot != null && hoveredSlot.hasItem()) {
                // On récupère le scroll vertical
                double scroll = event.getScrollDeltaY();

                boolean scrollDown = scroll < 0;

                // A horizontal scroll has no vertical delta and moves nothing.
                if (scroll != 0) PacketDistributor.sendToServer(new MoveItemPacket(hoveredSlot.index, scrollDown));
            }
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (ZOOM_KEY.isDown()) {
            double scroll = event.getScrollDeltaY();
            // Each notch moves 0.05. From 0.25, four notches up give 0.05, and further notches
            // stop at 0.01.
            if (scroll > 0) {
                // Scroll up : plus de zoom (FOV diminue)
                zoomAmount = Math.max(0.01f, zoomAmount - 0.05f);
            } else if (scroll < 0) {
                // Scroll down : moins de zoom (FOV augmente)
                zoomAmount = Math.min(1.0f, zoomAmount + 0.05f);
            }
            event.setCanceled(true); // On annule pour ne pas changer la barre de hotbar
        }
    }

    @SubscribeEvent
    public static void onComputeFov(ComputeFovModifierEvent event) {
        // Multiplies the vanilla modifier, so effects such as sprinting still apply on top of the
        // zoom.
        if (ZOOM_KEY.isDown()) {
            // On multiplie le facteur de FOV par notre facteur de zoom
            event.setNewFovModifier(event.getFovModifier() * zoomAmount);
        }
    }
}
