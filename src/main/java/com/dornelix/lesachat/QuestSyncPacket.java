/*
 * Carries quest progress counts and completion flags and opens the quest screen with them. The
 * codec writes the progress map as a count followed by name and integer pairs, then the completed
 * map the same way with booleans. The decoder reads the fields back in exactly that order. The
 * handler stores both maps in ClientQuestData and then opens a new QuestScreen.
 */
package com.dornelix.lesachat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record QuestSyncPacket(Map<String, Integer> progress, Map<String, Boolean> completed) implements CustomPacketPayload {
    
    public static final CustomPacketPayload.Type<QuestSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(Lesachat.MODID, "quest_sync_packet"));
    
    public static final StreamCodec<FriendlyByteBuf, QuestSyncPacket> STREAM_CODEC = StreamCodec.of(
        (buf, val) -> {
            // The size goes first so the decoder knows how many pairs to read, and the two maps
            // must stay in this order. For example, progress {"a"=3} becomes int 1, utf "a", int
            // 3.
            buf.writeInt(val.progress.size());
            val.progress.forEach((k, v) -> {
                buf.writeUtf(k);
                buf.writeInt(v);
            });
            buf.writeInt(val.completed.size());
            val.completed.forEach((k, v) -> {
                buf.writeUtf(k);
                buf.writeBoolean(v);
            });
        },
        buf -> {
            // The reads mirror the writer field for field, so any change to one side must be made
            // to the other or every later value shifts.
            Map<String, Integer> prog = new HashMap<>();
            int progressCount = buf.readInt();
            for (int i = 0; i < progressCount; i++) prog.put(buf.readUtf(), buf.readInt());
            
            Map<String, Boolean> comp = new HashMap<>();
            int completedCount = buf.readInt();
            for (int i = 0; i < completedCount; i++) comp.put(buf.readUtf(), buf.readBoolean());
            
            return new QuestSyncPacket(prog, comp);
        }
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(QuestSyncPacket payload, IPayloadContext context) {
        // The work is queued to run on the main game thread rather than the network thread, and
        // the data is stored before the screen is opened.
        context.enqueueWork(() -> {
            ClientQuestData.update(payload.progress, payload.completed);
            Minecraft.getInstance().setScreen(new QuestScreen());
        });
    }
}
