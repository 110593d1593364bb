// Stand-in for the game server's API.
package org.bukkit.inventory;

public class ItemStack {
	public final String type;
	public final int amount;

	public ItemStack(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public String toString() {
		return amount + " " + type;
	}
}
