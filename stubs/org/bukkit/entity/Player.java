// Stand-in for the game server's API.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * An online player. What the player is sent is printed as one line, "[Name] text", without
 * colour codes but in titles.
 */
public class Player extends HumanEntity implements CommandSender {
	public Location location;
	public final Set<String> permissions = new HashSet<>();
	public Inventory open;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isOnline() {
		return true;
	}

	/**
	 * Only nodes added by a perm line count; Bukkit also grants nodes by their defaults, as to
	 * operators.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String text) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(text));
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		// Colour codes are kept, shown with &, so a title's colour can be read
		System.out.println("[" + name + "] title: " + (title + " | " + subtitle).replace('\u00a7', '&'));
	}

	public void teleport(Location to) {
		location = to;
		sendMessage("teleported to " + to);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("opened " + inventory.title + ": " + Arrays.stream(inventory.contents).filter(Objects::nonNull).toList());
	}

	public void openWorkbench(Location at, boolean force) {
		sendMessage("opened a crafting table");
	}

	public Spigot spigot() {
		return new Spigot();
	}

	// Chat components: a clickable part is shown as {text | hover | action value}
	public class Spigot {
		public void sendMessage(BaseComponent... parts) {
			StringBuilder line = new StringBuilder();
			Arrays.stream(parts).forEach(part -> show(part, line));
			Player.this.sendMessage(line.toString());
		}

		void show(BaseComponent part, StringBuilder line) {
			if (part.getClickEvent() != null) {
				Text hover = (Text) part.getHoverEvent().getContents().get(0);
				line.append("{" + part.toPlainText() + " | " + hover.getValue() + " | " + part.getClickEvent().getAction() + " " + part.getClickEvent().getValue() + "}");
				return;
			}
			line.append(part instanceof TextComponent text ? text.getText() : "");
			if (part.getExtra() != null) {
				part.getExtra().forEach(extra -> show(extra, line));
			}
		}
	}
}
