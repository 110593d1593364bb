// Stand-in for the game server's API.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	public static Server server;

	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(UUID uuid) {
		return server.players.stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
	}

	/**
	 * Only a whole name matches, ignoring case; Bukkit also accepts the closest online name
	 * starting with it.
	 */
	public static Player getPlayer(String name) {
		return server.players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	// Finds the command by name or alias; one with no executor runs its plug-in's onCommand
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command cmd = server.commands.get(words[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		CommandExecutor executor = cmd.executor != null ? cmd.executor : cmd.plugin;
		return executor.onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
