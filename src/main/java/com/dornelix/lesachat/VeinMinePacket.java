/*
 * Lets each player switch vein mining on or off with a one-boolean payload. The handler records
 * the flag against the sender's UUID on the main thread. VeinMineHandler asks isPlayerActive
 * before mining a vein.
 */
package com.dornelix.lesachat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record VeinMinePacket(boolean active) implements CustomPacketPayload {
    
    public static final CustomPacketPayload.Type<VeinMinePacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(Lesachat.MODID, "vein_mine_packet"));
    
    public static final StreamCodec<FriendlyByteBuf, VeinMinePacket> STREAM_CODEC = StreamCodec.of(
        (buf, val) -> buf.writeBoolean(val.active),
        buf -> new VeinMinePacket(buf.readBoolean())
    );

    /**
     * Shared by every player and kept until the server stops. A later packet from the same player
     * overwrites the earlier value.
     */
    private static final Map<UUID, Boolean> playerStates = new HashMap<>();

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(VeinMinePacket payload, IPayloadContext context) {
        context.enqueueWork(() -> playerStates.put(context.player().getUUID(), payload.active));
    }

    public static boolean isPlayerActive(UUID uuid) {
        // A player who never sent the packet counts as off.
        return playerStates.getOrDefault(uuid, false);
    }
}
