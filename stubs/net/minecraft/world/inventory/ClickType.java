// Stand-in of Minecraft's ClickType: how a slot is clicked; QUICK_MOVE is the shift-click.
package net.minecraft.world.inventory;

public enum ClickType { QUICK_MOVE }
