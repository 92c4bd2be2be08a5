/*
 * Adds the server command "/lesachat reloadquests". It can only be used at permission level 2 or
 * above, calls QuestManager.load, and reports success to the sender. The EventBusSubscriber
 * annotation registers the handler, so no manual wiring is needed.
 */
package com.dornelix.lesachat;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = Lesachat.MODID)
public class QuestCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The command tree has the literal lesachat with one child, reloadquests. Its requires
        // predicate is checked before executes, so sources below level 2 cannot run it.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Enregistre la commande /lesachat reloadquests
        dispatcher.register(Commands.literal("lesachat")
                .then(Commands.literal("reloadquests")
                        // S'assure que seuls les admins (Niveau 2) peuvent l'utiliser
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            // Recharge les quêtes
                            QuestManager.load();

                            context.getSource().sendSuccess(
                                    () -> Component.literal("§a[LesAchat] Quêtes rechargées depuis quests.json !"),
                                    true // true = diffuse le message aux autres admins connectés
                            );
                            return 1; // 1 = Succès
                        })
                )
        );
    }
}
