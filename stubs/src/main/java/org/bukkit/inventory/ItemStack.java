// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private BookMeta meta = new BookMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Always returns a BookMeta copy, even for AIR, where Bukkit returns null.
	 */
	public BookMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(BookMeta meta) {
		this.meta = meta.clone();
	}

	public String toString() {
		return amount + " " + type + " " + meta;
	}
}
