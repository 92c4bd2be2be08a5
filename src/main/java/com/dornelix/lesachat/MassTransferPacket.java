package com.dornelix.lesachat;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the server to shift-click every eligible slot at once. true moves the player's main
 * inventory into the open container, and false moves the container into the player.
 */
public record MassTransferPacket(boolean fromPlayerInv) implements CustomPacketPayload {
    public static final Type<MassTransferPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(Lesachat.MODID, "mass_transfer_packet"));

    /**
     * The wire format is a single boolean, which must be written and read in the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, MassTransferPacket> STREAM_CODEC = StreamCodec.of(
            (buf, val) -> buf.writeBoolean(val.fromPlayerInv),
            buf -> new MassTransferPacket(buf.readBoolean())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(MassTransferPacket payload, IPayloadContext context) {
        // The menu is changed on the main server thread, not on the network thread that received
        // the packet.
        context.enqueueWork(() -> {
            AbstractContainerMenu menu = context.player().containerMenu;
            if (menu == null) return;

            // On parcourt TOUS les slots ouverts
            for (Slot slot : menu.slots) {

                // MODE 1 : Joueur -> Coffre
                if (payload.fromPlayerInv) {
                    // On vérifie si c'est un slot de l'inventaire du joueur
                    if (slot.container == context.player().getInventory()) {
                        // Only main-inventory indexes 9 to 35 move. The hotbar (0 to 8) and armour
                        // and offhand slots (36 and up) stay put.
                        int idx = slot.getContainerSlot();
                        // Inventaire principal seulement (9-35) : ni barre d'outils (0-8) ni armure
                        if (idx >= 9 && idx <= 35 && slot.hasItem()) {
                            // On simule le Shift-Click vanille
                            menu.clicked(slot.index, 0, ClickType.QUICK_MOVE, context.player());
                        }
                    }
                }
                // MODE 2 : Coffre -> Joueur
                else {
                    // Si c'est un slot de coffre (pas joueur) et qu'il a des items
                    if (slot.container != context.player().getInventory() && slot.hasItem()) {
                        // Every slot not backed by the player inventory counts, including any
                        // crafting or result slots. Items that find no room stay where they are.
                        menu.clicked(slot.index, 0, ClickType.QUICK_MOVE, context.player());
                    }
                }
            }
        });
    }
}
