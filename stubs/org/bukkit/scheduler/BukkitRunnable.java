// Stand-in for the game server's API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	// The server tick at which the task next runs, and the ticks between runs
	public long next, period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.next = Bukkit.getServer().ticks + delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}
}
