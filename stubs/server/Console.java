// The host's part of the stand-in game server: it starts the server and the plug-in, then reads
// console lines. Not the real server.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = start(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			try {
				line(server, line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		line(server, "stop");
	}

	// Reads plugin.yml, creates its main class with its commands and enables it
	@SuppressWarnings("unchecked")
	public static Server start(File root) throws Exception {
		Server server = new Server(root);
		Map<String, Object> yml = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.description = new PluginDescriptionFile((String) yml.get("name"), (String) yml.get("description"));
		plugin.dataFolder = new File(root, plugin.description.getName());
		((Map<String, Map<String, Object>>) yml.get("commands")).forEach((name, entry) -> {
			Command cmd = new Command(plugin);
			server.commands.put(name, cmd);
			((List<String>) entry.getOrDefault("aliases", List.of())).forEach(alias -> server.commands.put(alias, cmd));
		});
		server.plugin = plugin;
		plugin.onEnable();
		return server;
	}

	// One console line: join, tp, perm, time, tick, put, kill, stop, /command run by the console, or
	// NAME /command or NAME chat text
	public static void line(Server server, String line) {
		String[] w = line.trim().split(" ", 3);
		if (w[0].equals("join")) {
			Player p = new Player(w[1], new Location(server.world, 0, 64, 0));
			server.players.add(p);
			server.pluginManager.callEvent(new PlayerJoinEvent(p));
		} else if (w[0].equals("tp")) {
			String[] at = w[2].split(" ");
			player(w[1]).teleport(new Location(server.world, Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2])));
		} else if (w[0].equals("perm")) {
			player(w[1]).permissions.add(w[2]);
		} else if (w[0].equals("time")) {
			server.world.time = Long.parseLong(w[1]);
		} else if (w[0].equals("tick")) {
			// 20 ticks, one second: the world's clock moves and the tasks that are due run
			for (int i = 0; i < 20; i++) {
				server.ticks++;
				server.world.time = (server.world.time + 1) % 24000;
				for (var task : new ArrayList<>(server.tasks)) {
					if (task.next <= server.ticks) {
						task.next += task.period;
						task.run();
					}
				}
			}
		} else if (w[0].equals("put")) {
			String[] item = w[2].split(" ");
			ItemStack[] slots = player(w[1]).open.contents;
			slots[Arrays.asList(slots).indexOf(null)] = new ItemStack(item[0], Integer.parseInt(item[1]));
		} else if (w[0].equals("kill")) {
			EntityDeathEvent death = new EntityDeathEvent(new Monster(), new ArrayList<>(List.of(new ItemStack("ROTTEN_FLESH", 1))));
			server.pluginManager.callEvent(death);
			System.out.println(w[1] + " drops " + death.getDrops());
		} else if (w[0].equals("stop")) {
			server.plugin.onDisable();
		} else if (w[0].startsWith("/")) {
			// The console may do anything; what it is sent is printed as "[Console] text"
			Bukkit.dispatchCommand(new CommandSender() {
				public void sendMessage(String text) {
					System.out.println("[Console] " + ChatColor.stripColor(text));
				}

				public boolean hasPermission(String node) {
					return true;
				}
			}, line.trim().substring(1));
		} else if (w.length > 1 && w[1].startsWith("/")) {
			// No PlayerCommandPreprocessEvent fires first, unlike on a real server.
			Bukkit.dispatchCommand(player(w[0]), line.trim().split(" ", 2)[1].substring(1));
		} else if (w.length > 2 && w[1].equals("chat")) {
			// Fired on the console's thread, where a real server fires chat events asynchronously.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(w[0]), w[2], "<%1$s> %2$s");
			server.pluginManager.callEvent(chat);
			if (!chat.cancelled) {
				server.players.forEach(p -> p.sendMessage(String.format(chat.getFormat(), chat.player.getName(), chat.getMessage())));
			}
		} else {
			System.out.println("unknown line: " + line);
		}
	}

	static Player player(String name) {
		Player p = Bukkit.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}
}
