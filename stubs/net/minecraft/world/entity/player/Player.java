// Stand-in of Minecraft's Player: inventory, hands, dropping items, open menu, permission level, and
// the chat and action-bar messages it was shown.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Component> chat = new ArrayList<>(), actionBar = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    protected int permissionLevel;
    private final String name;
    private final Inventory inventory = new Inventory(this);

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND, stack); }

    /** The stack lies as an item entity where the player stands. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // Here includeThrowerName is ignored and the item entity gets no pickup delay or throw
        // motion, unlike Minecraft, which gives it both.
        ItemEntity entity = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(entity);
        return entity;
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    /**
     * Always false in this stub, unlike Minecraft, which reads the player's game mode.
     */
    public boolean isCreative() { return false; }
    public boolean hasPermissions(int level) { return permissionLevel >= level; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public void sendSystemMessage(Component message) { chat.add(message); }
    public void displayClientMessage(Component message, boolean overlay) { (overlay ? actionBar : chat).add(message); }

    @Override
    public Component getName() { return Component.literal(name); }
}
