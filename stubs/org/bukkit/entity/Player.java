// Stands in for Bukkit's type, which is not served here.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	ItemStack item;
	public Player(String name, ItemStack item, String... permissions) { super(name, permissions); this.item = item; }
	/**
	 * The player itself stands in for Bukkit's PlayerInventory.
	 */
	public Player getInventory() { return this; }
	public ItemStack getItemInMainHand() { return item; }
}
