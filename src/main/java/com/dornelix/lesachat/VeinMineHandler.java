/*
 * When a player who has turned vein mining on breaks an ore, log or leaf block, this also breaks
 * the connected blocks of the same kind. A breadth-first flood fill over all 26 surrounding
 * positions gathers them, stopping once 64 have been found. The extra blocks are then broken
 * through the player's game mode. A shared static flag makes the nested break events raised by
 * those breaks return at once.
 */
package com.dornelix.lesachat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = Lesachat.MODID)
public class VeinMineHandler {

    /**
     * True only while mineVein runs, so the BreakEvents fired by destroyBlock do not start another
     * vein.
     */
    private static boolean isMining = false;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (isMining) return; // Prevent recursive loops
        if (event.getPlayer() instanceof ServerPlayer player) {
            
            if (!VeinMinePacket.isPlayerActive(player.getUUID())) return;

            BlockState state = event.getState();
            if (!isAllowed(state)) return;

            isMining = true;
            mineVein(player.serverLevel(), player, event.getPos(), state.getBlock());
            isMining = false;
        }
    }

    private static boolean isAllowed(BlockState state) {
        return state.is(Tags.Blocks.ORES) || state.is(BlockTags.LOGS) || state.is(BlockTags.LEAVES);
    }

    private static void mineVein(ServerLevel level, ServerPlayer player, BlockPos startPos, Block targetBlock) {
        List<BlockPos> toMine = new ArrayList<>();
        List<BlockPos> checkList = new ArrayList<>();
        checkList.add(startPos);
        
        // The cap is only checked before each position is taken from the queue. One pass can add
        // up to 26 more, so 60 found blocks can grow to 86.
        int maxBlocks = 64;
        
        while (!checkList.isEmpty() && toMine.size() < maxBlocks) {
            // Taking from the front makes the search breadth-first, so the nearest blocks are
            // found first.
            BlockPos current = checkList.remove(0);
            // The cube includes current itself, and on the first pass that is startPos. startPos
            // is still the target block while the event runs, so it lands in toMine.
            for (BlockPos neighbor : BlockPos.betweenClosed(current.offset(-1, -1, -1), current.offset(1, 1, 1))) {
                // betweenClosed reuses one mutable position, so a copy is stored instead.
                BlockPos immutablePos = neighbor.immutable();
                if (toMine.contains(immutablePos)) continue;
                
                BlockState neighborState = level.getBlockState(immutablePos);
                // This compares the block only, so logs with different axis states still match.
                if (neighborState.is(targetBlock)) {
                    toMine.add(immutablePos);
                    checkList.add(immutablePos);
                }
            }
        }

        ItemStack tool = player.getMainHandItem();
        // A stack that breaks becomes empty in place, so an empty hand must be told apart from a
        // broken tool.
        boolean hadTool = !tool.isEmpty();
        for (BlockPos pos : toMine) {
            if (pos.equals(startPos)) continue; // Start block is broken by original event
            
            player.gameMode.destroyBlock(pos);
            
            // Stop breaking once a held tool has broken (a broken stack is empty); a bare hand mines on
            if (!player.isCreative() && hadTool && tool.isEmpty()) {
                break;
            }
        }
    }
}
