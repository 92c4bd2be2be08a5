/*
 * Server-side listeners that advance each player's quest progress, stored in QuestData, and route
 * every gain through completeOrProgress. That method adds the amount, and the first time progress
 * reaches the goal it marks the quest done, gives the reward and announces it; below the goal it
 * shows progress on the action bar. Block breaks feed BLOCK_BREAK quests, pickups feed
 * ITEM_PICKUP, and onBorderExpanded feeds BORDER. The tick handler checks every other type against
 * inventory totals. Only server players are counted.
 */
package com.dornelix.lesachat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = Lesachat.MODID)
public class QuestEventHandler {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Runs the inventory scan once every 20 ticks rather than every tick.
            if (player.tickCount % 20 != 0) return;
            QuestData data = QuestData.get(player.level());
            for (Quest quest : QuestManager.getQuests()) {
                // BORDER and BLOCK_BREAK quests are skipped, so this scan covers ITEM_PICKUP,
                // CRAFT and any other type.
                if (data.isCompleted(player.getUUID(), quest.id) || quest.type.equals("BORDER") || quest.type.equals("BLOCK_BREAK")) continue;
                int count = 0;
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    ItemStack stack = player.getInventory().getItem(i);
                    if (!stack.isEmpty()) {
                        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
                        if (itemId.equals(quest.target)) count += stack.getCount();
                    }
                }
                // Progress only rises to the highest count held: with progress 4 and 10 raw iron
                // in the inventory, diff 6 brings it to 10, and dropping the items later never
                // lowers it.
                if (count > data.getProgress(player.getUUID(), quest.id)) {
                    int diff = count - data.getProgress(player.getUUID(), quest.id);
                    completeOrProgress(player, data, quest, diff);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            QuestData data = QuestData.get(player.level());
            String blockId = BuiltInRegistries.BLOCK.getKey(event.getState().getBlock()).toString();
            for (Quest quest : QuestManager.getQuests()) {
                if (quest.type.equals("BLOCK_BREAK") && !data.isCompleted(player.getUUID(), quest.id)) {
                    // The target "minecraft:logs" matches any block in the LOGS tag rather than
                    // one exact block id.
                    if (blockId.equals(quest.target) || (quest.target.equals("minecraft:logs") && event.getState().is(BlockTags.LOGS)))
                        completeOrProgress(player, data, quest, 1);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPickup(ItemEntityPickupEvent.Post event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            QuestData data = QuestData.get(player.level());
            String itemId = BuiltInRegistries.ITEM.getKey(event.getOriginalStack().getItem()).toString();
            for (Quest quest : QuestManager.getQuests()) {
                if (quest.type.equals("ITEM_PICKUP") && !data.isCompleted(player.getUUID(), quest.id)) {
                    // Adds what was really taken from the entity, once it is picked up.
                    if (itemId.equals(quest.target)) completeOrProgress(player, data, quest, event.getOriginalStack().getCount() - event.getCurrentStack().getCount());
                }
            }
        }
    }

    /**
     * Not an event listener; each call adds 1 to every unfinished BORDER quest for this player.
     */
    public static void onBorderExpanded(ServerPlayer player) {
        QuestData data = QuestData.get(player.level());
        for (Quest quest : QuestManager.getQuests()) {
            if (quest.type.equals("BORDER") && !data.isCompleted(player.getUUID(), quest.id)) completeOrProgress(player, data, quest, 1);
        }
    }

    private static void completeOrProgress(ServerPlayer player, QuestData data, Quest quest, int amount) {
        data.addProgress(player.getUUID(), quest.id, amount);
        int prog = data.getProgress(player.getUUID(), quest.id);
        // The isCompleted check makes the reward and announcement happen once, even though
        // progress can keep rising past the goal.
        if (prog >= quest.goal && !data.isCompleted(player.getUUID(), quest.id)) {
            data.setCompleted(player.getUUID(), quest.id);
            player.getInventory().placeItemBackInInventory(quest.getRewardStack());
            player.sendSystemMessage(Component.literal("§aQUÊTE ACCOMPLIE : §f" + quest.title));
        } else if (prog < quest.goal) player.displayClientMessage(Component.literal("§e" + quest.title + " : §f" + prog + " / " + quest.goal), true);
    }
}
