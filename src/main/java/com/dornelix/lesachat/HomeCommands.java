/*
 * Registers four player commands that store, use, delete and list named home positions, which
 * HomeData keeps per player UUID. sethome, home and delhome take an optional name, either one word
 * or a quoted string, and use "home" when it is left out, while listhomes takes no argument. Every
 * handler returns 0 without acting when the command source is not a player, and each looks up
 * HomeData through the player's level. home converts the stored block position and dimension key
 * into a teleport.
 */
package com.dornelix.lesachat;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = Lesachat.MODID)
public class HomeCommands {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The name argument is a then-branch with its own executes, and the outer executes covers
        // the bare command. So "/sethome" and "/sethome home" write the same entry.
        dispatcher.register(Commands.literal("sethome")
                .then(Commands.argument("name", StringArgumentType.string())
                        .executes(context -> sethome(context.getSource(), StringArgumentType.getString(context, "name"))))
                .executes(context -> sethome(context.getSource(), "home")));

        dispatcher.register(Commands.literal("home")
                .then(Commands.argument("name", StringArgumentType.string())
                        .executes(context -> home(context.getSource(), StringArgumentType.getString(context, "name"))))
                .executes(context -> home(context.getSource(), "home")));

        dispatcher.register(Commands.literal("delhome")
                .then(Commands.argument("name", StringArgumentType.string())
                        .executes(context -> delhome(context.getSource(), StringArgumentType.getString(context, "name"))))
                .executes(context -> delhome(context.getSource(), "home")));
        
        dispatcher.register(Commands.literal("listhomes")
                .executes(context -> listhomes(context.getSource())));
    }

    private static int sethome(CommandSourceStack source, String name) {
        if (source.getEntity() instanceof ServerPlayer player) {
            HomeData data = HomeData.get(player.level());
            // Saves the block position, not the exact coordinates, together with the dimension
            // key. Passing true to sendSuccess also broadcasts the message to operators.
            data.setHome(player.getUUID(), name, player.blockPosition(), player.level().dimension());
            source.sendSuccess(() -> Component.literal("§aHome '" + name + "' défini ici !"), true);
            return 1;
        }
        return 0;
    }

    private static int home(CommandSourceStack source, String name) {
        if (source.getEntity() instanceof ServerPlayer player) {
            HomeData data = HomeData.get(player.level());
            HomeData.HomeLocation loc = data.getHome(player.getUUID(), name);
            if (loc != null) {
                // getLevel returns null for a dimension key the server does not have. That case
                // falls through to the same "does not exist" message.
                ServerLevel targetDim = player.getServer().getLevel(loc.dimension());
                if (targetDim != null) {
                    // Adding 0.5 to X and Z places the player at the middle of the block. Y is the
                    // block's own height, and the player's current facing is kept.
                    player.teleportTo(targetDim, loc.pos().getX() + 0.5, loc.pos().getY(), loc.pos().getZ() + 0.5, player.getYRot(), player.getXRot());
                    source.sendSuccess(() -> Component.literal("§6Téléportation au home '" + name + "'..."), true);
                    return 1;
                }
            }
            // Reached both when no home has that name and when its dimension cannot be found.
            source.sendFailure(Component.literal("§cLe home '" + name + "' n'existe pas."));
        }
        return 0;
    }

    private static int delhome(CommandSourceStack source, String name) {
        if (source.getEntity() instanceof ServerPlayer player) {
            HomeData data = HomeData.get(player.level());
            // deleteHome's boolean result decides between the success message with 1 and the
            // failure message with 0.
            if (data.deleteHome(player.getUUID(), name)) {
                source.sendSuccess(() -> Component.literal("§eHome '" + name + "' supprimé."), true);
                return 1;
            }
            source.sendFailure(Component.literal("§cLe home '" + name + "' n'existe pas."));
        }
        return 0;
    }

    private static int listhomes(CommandSourceStack source) {
        if (source.getEntity() instanceof ServerPlayer player) {
            HomeData data = HomeData.get(player.level());
            Map<String, HomeData.HomeLocation> homes = data.getPlayerHomes(player.getUUID());
            // A player with no homes gets a message but the command still returns 1, because
            // listing nothing is not treated as a failure.
            if (homes.isEmpty()) {
                source.sendSuccess(() -> Component.literal("§cVous n'avez aucun home."), false);
            } else {
                StringBuilder sb = new StringBuilder("§bVos homes : §f");
                // Names are joined with commas in the order the map returns its keys.
                sb.append(String.join(", ", homes.keySet()));
                source.sendSuccess(() -> Component.literal(sb.toString()), false);
            }
            return 1;
        }
        return 0;
    }
}
