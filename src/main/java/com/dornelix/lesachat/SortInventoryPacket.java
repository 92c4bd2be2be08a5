package com.dornelix.lesachat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SortInventoryPacket(boolean isPlayerInventory) implements CustomPacketPayload {
    
    public static final CustomPacketPayload.Type<SortInventoryPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(Lesachat.MODID, "sort_inventory_packet"));
    
    public static final StreamCodec<FriendlyByteBuf, SortInventoryPacket> STREAM_CODEC = StreamCodec.of(
        (buf, val) -> buf.writeBoolean(val.isPlayerInventory),
        buf -> new SortInventoryPacket(buf.readBoolean())
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SortInventoryPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Runs on the server thread against the sender's currently open menu.
            AbstractContainerMenu menu = context.player().containerMenu;
            if (menu == null) return;

            List<Slot> slotsToSort = new ArrayList<>();
            for (Slot slot : menu.slots) {
                boolean isPlayerInvContainer = slot.container == context.player().getInventory();
                if (payload.isPlayerInventory) {
                    if (isPlayerInvContainer) {
                        // Standard inventory slots 9-35
                        int slotIdx = slot.getContainerSlot();
                        // Only the main inventory rows are sorted. The hotbar (0-8) and slots
                        // above 35 are left untouched.
                        if (slotIdx >= 9 && slotIdx <= 35) {
                            slotsToSort.add(slot);
                        }
                    }
                } else {
                    // Sort specific UI inventory (chests, vanilla/modded containers)
                    // We assume anything in the container menu that isn't the player's main inventory is the UI container.
                    // A slot that refuses its own stack, such as a crafting result, is left alone.
                    if (!isPlayerInvContainer && slot.mayPlace(slot.getItem())) {
                        slotsToSort.add(slot);
                    }
                }
            }

            if (slotsToSort.isEmpty()) return;

            // 1. Collect
            List<ItemStack> items = new ArrayList<>();
            for (Slot slot : slotsToSort) {
                if (!slot.getItem().isEmpty()) {
                    // A copy is kept and the slot is cleared, so until redistribution the
                    // collected items exist only in this list.
                    items.add(slot.getItem().copy());
                    slot.set(ItemStack.EMPTY);
                }
            }

            // 2. Compress
            for (int i = 0; i < items.size(); i++) {
                ItemStack stack1 = items.get(i);
                if (stack1.isEmpty()) continue;
                
                for (int j = i + 1; j < items.size(); j++) {
                    ItemStack stack2 = items.get(j);
                    if (ItemStack.isSameItemSameComponents(stack1, stack2)) {
                        // Tops up the earlier stack from later ones, and a full stack takes
                        // nothing. Example: two stacks of 40 with a max of 64 become 64 and 16.
                        int transfer = Math.min(stack1.getMaxStackSize() - stack1.getCount(), stack2.getCount());
                        stack1.grow(transfer);
                        stack2.shrink(transfer);
                    }
                }
            }
            items.removeIf(ItemStack::isEmpty);
            
            // 3. Sort by description id
            items.sort(Comparator.comparing(stack -> stack.getItem().getDescriptionId()));

            // 4. Distribute back. The slots that accept the fewest of these stacks choose first, each
            // taking the first sorted stack it accepts; in a chest every slot accepts every stack, so
            // the order stays. A stack that no slot took goes back to the player.
            List<Slot> order = new ArrayList<>(slotsToSort);
            order.sort(Comparator.comparingLong(slot -> items.stream().filter(slot::mayPlace).count()));
            for (Slot slot : order) {
                items.stream().filter(slot::mayPlace).findFirst().ifPresent(stack -> { slot.set(stack); items.remove(stack); });
            }
            items.forEach(context.player().getInventory()::placeItemBackInInventory);
        });
    }
}
