// Stand-in for the game server's API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	public final String title;
	public ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		contents = new ItemStack[size];
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		// Extra items are cut; Bukkit throws.
		contents = Arrays.copyOf(items, contents.length);
	}
}
