/*
 * Asks the server for the sender's quest state with an empty payload. The server answers with a
 * QuestSyncPacket holding that player's progress counts and completion flags read from QuestData.
 * The unit codec writes no bytes and decodes every message to the same instance.
 */
package com.dornelix.lesachat;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenQuestPacket() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenQuestPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(Lesachat.MODID, "open_quest_packet"));
    public static final StreamCodec<FriendlyByteBuf, OpenQuestPacket> STREAM_CODEC = StreamCodec.unit(new OpenQuestPacket());

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(OpenQuestPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The reply is sent only when the sender is a ServerPlayer. The two maps passed in are
            // fresh HashMap copies from QuestData, so the packet shares no map with the saved
            // state.
            if (context.player() instanceof ServerPlayer player) {
                QuestData data = QuestData.get(player.level());
                PacketDistributor.sendToPlayer(player, new QuestSyncPacket(data.getPlayerProgress(player.getUUID()), data.getPlayerCompleted(player.getUUID())));
            }
        });
    }
}
