// Stand-in for the game server's API.
package org.bukkit.event;

// Handlers run in this order
public enum EventPriority {
	/**
	 * Bukkit has six priorities; these two keep its order.
	 */
	NORMAL, HIGHEST
}
