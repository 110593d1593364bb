// Stand-in for the game server's API.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The server's state: one world, the players, the commands by name and alias, the listeners and
 * the timer tasks. server.Console does the host's work on it.
 */
public class Server {
	public final File root;
	public final World world = new World("world");
	public final List<Player> players = new ArrayList<>();
	public final Map<String, Command> commands = new HashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public JavaPlugin plugin;
	public long ticks;

	// Plug-in data folders go under root
	public Server(File root) {
		this.root = root;
		Bukkit.server = this;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return new ServicesManager();
	}
}
