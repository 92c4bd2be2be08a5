// Stand-in of Minecraft's CommandSourceStack: who runs a command (a player or the console), with its
// permission level; replies go to the player's chat or the console.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public Entity getEntity() { return entity; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { reply(message.get()); }
    public void sendFailure(Component message) { reply(message); }

    private void reply(Component message) {
        if (entity instanceof Player player) player.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
