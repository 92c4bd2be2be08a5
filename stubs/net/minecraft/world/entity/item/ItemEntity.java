// Stand-in of Minecraft's ItemEntity: an item stack lying in the world, picked up on touch.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() { return item; }

    /** As much of the stack as fits goes into the inventory; the pickup event follows when any did. */
    public void playerTouch(Player player) {
        ItemStack original = item.copy();
        player.getInventory().add(item);
        if (item.getCount() < original.getCount()) NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Post(player, this, original));
    }
}
