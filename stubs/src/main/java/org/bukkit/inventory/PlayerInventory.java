// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			// Each item takes its own slot, where Bukkit first merges matching stacks.
			if (contents.size() < 36) {
				contents.add(items[i]);
			} else {
				left.put(i, items[i]);
			}
		}
		return left;
	}

	public ItemStack[] getContents() {
		return contents.toArray(new ItemStack[0]);
	}
}
