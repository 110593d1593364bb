// Stand-in for the game server's API.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

// A command of plugin.yml; with no executor set, its plug-in's onCommand runs it
public class Command {
	public final JavaPlugin plugin;
	public CommandExecutor executor;
	public TabCompleter completer;

	public Command(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}
