/*
 * Handles a client request, on the server, to move one item in the open menu, either from a
 * container to the player's inventory or back. The payload holds a slot index and a direction. The
 * handler picks a source slot. That is the hovered slot if it holds items on the source side.
 * Otherwise it is the first source-side slot whose stack matches the hovered one. One item then
 * goes into the first fitting target on the destination side, and stacks with room are chosen
 * before empty slots. enqueueWork runs the work on the main thread.
 */
package com.dornelix.lesachat;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record MoveItemPacket(int slotId, boolean toPlayer) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<MoveItemPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(Lesachat.MODID, "move_item_packet"));
    /**
     * The wire format is a 4-byte int slot index followed by one boolean byte. The decoder reads
     * them in that same order, so the two lambdas must change together.
     */
    public static final StreamCodec<FriendlyByteBuf, MoveItemPacket> STREAM_CODEC = StreamCodec.of(
            (buf, val) -> { buf.writeInt(val.slotId()); buf.writeBoolean(val.toPlayer()); },
            buf -> new MoveItemPacket(buf.readInt(), buf.readBoolean())
    );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(MoveItemPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            AbstractContainerMenu menu = context.player().containerMenu;
            // The index comes from the client, so it is bounds-checked here. A missing menu or an
            // index outside the slots list drops the request silently.
            if (menu == null || payload.slotId() < 0 || payload.slotId() >= menu.slots.size()) return;

            Slot hoveredSlot = menu.getSlot(payload.slotId());
            // The side is decided by reference identity with the player's Inventory. A slot backed
            // by any other container counts as the container side.
            boolean isHoveredInPlayerInv = hoveredSlot.container == context.player().getInventory();

            Slot sourceSlot = null;

            // Example: toPlayer is true and the hovered player slot holds dirt. The source becomes
            // the first container slot holding dirt with the same components, so hovering your own
            // stack pulls a matching one out of the chest. If the hovered slot is empty, the
            // source stays null and nothing moves.
            if (payload.toPlayer()) {
                // CONTENEUR -> JOUEUR
                if (!isHoveredInPlayerInv && hoveredSlot.hasItem()) {
                    sourceSlot = hoveredSlot;
                } else if (isHoveredInPlayerInv && hoveredSlot.hasItem()) {
                    // Passing false restricts the search to container-side slots.
                    sourceSlot = findSameItem(menu, hoveredSlot.getItem(), false, context);
                }
            } else {
                // JOUEUR -> CONTENEUR
                if (isHoveredInPlayerInv && hoveredSlot.hasItem()) {
                    sourceSlot = hoveredSlot;
                } else if (!isHoveredInPlayerInv && hoveredSlot.hasItem()) {
                    // Passing true restricts the search to slots in the player's inventory.
                    sourceSlot = findSameItem(menu, hoveredSlot.getItem(), true, context);
                }
            }

            if (sourceSlot != null && sourceSlot.hasItem()) {
                moveOneItem(menu, sourceSlot, payload.toPlayer(), context);
            }
        });
    }

    /**
     * Walks the menu slots in order and returns the first one on the requested side whose stack
     * has the same item and components as toMatch. Counts are ignored. Returns null when none
     * matches.
     */
    private static Slot findSameItem(AbstractContainerMenu menu, ItemStack toMatch, boolean inPlayerInv, IPayloadContext context) {
        for (Slot slot : menu.slots) {
            boolean isSlotInPlayerInv = slot.container == context.player().getInventory();
            if (isSlotInPlayerInv == inPlayerInv && slot.hasItem() && ItemStack.isSameItemSameComponents(toMatch, slot.getItem())) {
                return slot;
            }
        }
        return null;
    }

    private static void moveOneItem(AbstractContainerMenu menu, Slot sourceSlot, boolean toPlayer, IPayloadContext context) {
        Player player = context.player();
        // If the source slot refuses pickup by this player, nothing is taken or moved.
        if (!sourceSlot.mayPickup(player)) return;

        ItemStack sourceStack = sourceSlot.getItem();

        // A matching stack with room is looked for first, then an empty slot.
        for (int pass = 0; pass < 2; pass++) for (Slot targetSlot : menu.slots) {
            boolean isTargetInPlayerInv = targetSlot.container == player.getInventory();
            // A target must be on the destination side, must not be the source slot itself, and
            // must accept this item type.
            if (isTargetInPlayerInv == toPlayer && targetSlot != sourceSlot && targetSlot.mayPlace(sourceStack)) {
                ItemStack targetStack = targetSlot.getItem();
                // The target must hold the same item with room below the slot's per-item limit,
                // or, on the second pass, be empty.
                if (pass == 1 ? targetStack.isEmpty() : (ItemStack.isSameItemSameComponents(sourceStack, targetStack) && targetStack.getCount() < targetSlot.getMaxStackSize(targetStack))) {

                    // safeTake(1, 1, player) removes exactly one item. An empty result means the
                    // slot gave nothing, so the method stops before touching the target.
                    ItemStack single = sourceSlot.safeTake(1, 1, player);
                    if (single.isEmpty()) return;

                    ItemStack remainder = targetSlot.safeInsert(single);
                    if (!remainder.isEmpty()) {
                        // Whatever the target could not hold goes to the player's inventory, not
                        // back into the source slot.
                        player.getInventory().placeItemBackInInventory(remainder);
                    }
                    // Only the first eligible target receives the item.
                    return;
                }
            }
        }
    }
}
