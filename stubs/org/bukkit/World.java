// Stand-in for the game server's API.
package org.bukkit;

public class World {
	public final String name;
	// Ticks into the day, 0 to 23999
	public long time;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	/**
	 * Only prints here, unlike Bukkit.
	 */
	public void createExplosion(Location at, float power) {
		System.out.println("[" + name + "] explosion at " + at + ", power " + power);
	}
}
