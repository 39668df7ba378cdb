// Stands in for Bukkit's type, which is not served here.
package org.bukkit.inventory;

public class ItemStack {
	/**
	 * A plain String here, where Bukkit uses Material.
	 */
	String type;
	short durability;
	int amount;
	public ItemStack(String type, short durability, int amount) { this.type = type; this.durability = durability; this.amount = amount; }
	public String getType() { return type; }
	public short getDurability() { return durability; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
}
