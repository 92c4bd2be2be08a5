/*
 * Carries a quest editor's request to add or delete a quest definition on the server. The payload
 * holds an action string plus every Quest field. The handler acts only for a server player with
 * permission level 2. It applies ADD or DELETE through QuestManager, then calls save and load
 * whatever the action was.
 */
package com.dornelix.lesachat;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record QuestEditorPacket(String action, String id, String title, String questType, String target, int goal, String rewardItem, int rewardCount, String rewardName) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<QuestEditorPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(Lesachat.MODID, "quest_editor_packet"));
    /**
     * Strings are written with writeUtf and the goal and reward count as ints, in declaration
     * order. The decoder reads them in exactly that order, so a field added or moved must change
     * in both lambdas.
     */
    public static final StreamCodec<FriendlyByteBuf, QuestEditorPacket> STREAM_CODEC = StreamCodec.of(
            (buf, val) -> { buf.writeUtf(val.action()); buf.writeUtf(val.id()); buf.writeUtf(val.title()); buf.writeUtf(val.questType()); buf.writeUtf(val.target()); buf.writeInt(val.goal()); buf.writeUtf(val.rewardItem()); buf.writeInt(val.rewardCount()); buf.writeUtf(val.rewardName()); },
            buf -> new QuestEditorPacket(buf.readUtf(), buf.readUtf(), buf.readUtf(), buf.readUtf(), buf.readUtf(), buf.readInt(), buf.readUtf(), buf.readInt(), buf.readUtf())
    );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(QuestEditorPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Permission is checked here on the server, so a sender below level 2 has no effect
            // whatever their client screen allows.
            if (context.player() instanceof ServerPlayer player && player.hasPermissions(2)) {
                // The action match is case-sensitive. Any other string adds and removes nothing
                // but still goes on to save and load.
                if (payload.action().equals("ADD")) {
                    QuestManager.addQuest(new Quest(payload.id(), payload.title(), payload.questType(), payload.target(), payload.goal(), payload.rewardItem(), payload.rewardCount(), payload.rewardName()));
                } else if (payload.action().equals("DELETE")) {
                    QuestManager.removeQuest(payload.id());
                }
                // save runs before load, so the reload reads what was just written.
                QuestManager.save();
                QuestManager.load();
            }
        });
    }
}
