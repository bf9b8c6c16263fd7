// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	public void addItem(ItemStack... items) {
		contents.addAll(Arrays.asList(items));
	}

	public ItemStack[] getContents() {
		return contents.toArray(new ItemStack[0]);
	}
}
