/*
 * Drives the border from server-side player events. On login it fixes the center at the first
 * joining player's position and pushes the stored center and radius to the overworld's vanilla
 * border. Each player tick it counts down a queued welcome title and shows a title while the
 * player stands at the border's edge. Right-clicking one of six items pays a cost that rises with
 * the level, raises the level and radius by one, animates the border to the new size and notifies
 * the quest handler. Lasting state lives in BorderData, and the only local state is the
 * welcomeDelay map.
 */
package com.dornelix.lesachat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = Lesachat.MODID)
public class BorderEventHandler {
    /**
     * Ticks left before each player's welcome title. An entry exists only from login until the
     * tick the title is sent, and the map lives in memory only.
     */
    private static final Map<UUID, Integer> welcomeDelay = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerLogin(net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.serverLevel();
            BorderData data = BorderData.get(level);
            
            // Only the first login that finds the data uninitialized sets the center, at that
            // player's position. Later logins leave it alone.
            if (!data.isInitialized()) {
                data.init(player.getX(), player.getZ());
            }
            
            // Runs on every login, so the stored center and size are applied again after a
            // restart, but only when the joining player is in the overworld.
            syncNativeBorder(level);
            if (!data.isFirstSpawnTriggered()) {
                // Each login before the flag is set queues its own entry. Several players can
                // therefore each receive the welcome, even after one of them has set the flag.
                welcomeDelay.put(player.getUUID(), 60); // Attendre 3 secondes avant le message
            }
        }
    }

    private static void syncNativeBorder(ServerLevel level) {
        // Only the overworld's WorldBorder carries the stored size, so other dimensions are left
        // untouched.
        if (level.dimension() != Level.OVERWORLD) return;
        BorderData data = BorderData.get(level);
        WorldBorder border = level.getWorldBorder();
        border.setCenter(data.getCenterX(), data.getCenterZ());
        // The size is a diameter. Radius 8 gives 16 blocks, and the floor of 2 covers a radius of
        // 0 or less.
        border.setSize(Math.max(2.0, data.getRadius() * 2.0)); // Diamètre
        border.setWarningBlocks(5); // Alerte à 5 blocs
        border.setDamagePerBlock(0.2);
    }

    @SubscribeEvent
    public static void onPlayerTick(net.neoforged.neoforge.event.tick.PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID uuid = player.getUUID();

            // Message de bienvenue après un délai
            if (welcomeDelay.containsKey(uuid)) {
                int delay = welcomeDelay.get(uuid);
                // Starting from 60, the entry decrements for 60 ticks until it reaches 0. The 61st
                // tick takes the else branch, removes the entry and sends the title.
                if (delay > 0) {
                    welcomeDelay.put(uuid, delay - 1);
                } else {
                    welcomeDelay.remove(uuid);
                    sendWelcomeMessage(player);
                }
            }

            // Notification de limite atteinte
            if (player.level().dimension() == Level.OVERWORLD) {
                WorldBorder border = player.level().getWorldBorder();
                // Utiliser la distance native du bord
                double distToBorder = border.getDistanceToBorder(player);
                // A distance of 0.1 or less means the player is at the edge. Both texts are resent
                // on every tick the player stays there.
                if (distToBorder <= 0.1) {
                    player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket(
                        net.minecraft.network.chat.Component.translatable("border.lesachat.reached")
                    ));
                    player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(
                        net.minecraft.network.chat.Component.translatable("border.lesachat.help")
                    ));
                }
            }
        }
    }

    private static void sendWelcomeMessage(ServerPlayer player) {
        // Sets 20 ticks of fade-in, 100 of stay and 20 of fade-out. It is sent before the texts so
        // the title uses these timings.
        player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket(20, 100, 20));
        player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket(
            net.minecraft.network.chat.Component.translatable("border.lesachat.welcome_title")
        ));
        player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(
            net.minecraft.network.chat.Component.translatable("border.lesachat.welcome_sub")
        ));
        // The flag is set only after the title goes out, so later logins keep queueing the welcome
        // until some player's countdown finishes.
        BorderData.get(player.level()).setFirstSpawnTriggered(true);
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        // Only the server side and the main hand are handled, so a single right-click is charged
        // once and not once per hand.
        if (event.getLevel().isClientSide || event.getHand() != InteractionHand.MAIN_HAND) return;

        ItemStack stack = event.getItemStack();
        ServerPlayer player = (ServerPlayer) event.getEntity();
        BorderData data = BorderData.get(player.level());

        // Coût selon le niveau actuel (multiplicateur 1 au lvl 0, 2 au lvl 1, etc.)
        int currentLevel = data.getLevel();
        int multiplier = currentLevel + 1; 
        int cost = 0;
        boolean valid = false;

        // Example: at level 2 the multiplier is 3, so iron costs 30, gold 12, diamond 3, hay
        // blocks 6, and carrots or potatoes 96.
        if (stack.is(Items.IRON_INGOT)) {
            cost = 10 * multiplier;
            valid = true;
        } else if (stack.is(Items.GOLD_INGOT)) {
            cost = 4 * multiplier;
            valid = true;
        } else if (stack.is(Items.DIAMOND)) {
            cost = 1 * multiplier;
            valid = true;
        } else if (stack.is(Items.HAY_BLOCK)) {
            cost = 2 * multiplier;
            valid = true;
        } else if (stack.is(Items.CARROT)) {
            cost = 32 * multiplier;
            valid = true;
        } else if (stack.is(Items.POTATO)) {
            cost = 32 * multiplier;
            valid = true;
        }

        if (valid) {
            // Payment comes only from the held stack. At level 3, iron needs 40 ingots in that one
            // stack, and other stacks in the inventory do not count.
            if (stack.getCount() >= cost) {
                stack.shrink(cost);
                // Each payment adds one to the level and one to the radius, so starting from 0 and
                // 8 the radius stays 8 plus the level unless something else changes either value.
                data.setLevel(currentLevel + 1);
                data.setRadius(data.getRadius() + 1);
                
                // The overworld border, like the record, whatever dimension the player pays in.
                var border = player.getServer().overworld().getWorldBorder();
                // Resizes from the current size to the new diameter over 1000 milliseconds. For
                // example, radius 9 gives 18 blocks.
                border.lerpSizeBetween(border.getSize(), data.getRadius() * 2.0, 1000L);

                player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket(
                    net.minecraft.network.chat.Component.translatable("border.lesachat.level").append(String.valueOf(data.getLevel()))
                ));
                player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(
                    net.minecraft.network.chat.Component.translatable("border.lesachat.upgraded")
                ));

                // Déclencher la quête
                QuestEventHandler.onBorderExpanded(player);
            } else {
                player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket(
                    net.minecraft.network.chat.Component.translatable("border.lesachat.not_enough")
                ));
                // On utilise le nom de l'item pour être précis
                String itemName = stack.getItem().getName(stack).getString();
                // The message states the full cost, not the shortfall, and names the held item by
                // its display name.
                player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(
                    net.minecraft.network.chat.Component.literal("§eIl vous faut " + cost + " " + itemName)
                ));
            }
        }
    }
}
