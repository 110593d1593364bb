// Stand-in for the game server's API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Not cancelled, the line goes to every player as String.format(format, name, message)
public class AsyncPlayerChatEvent {
	public final Player player;
	public String message, format;
	public boolean cancelled;

	public AsyncPlayerChatEvent(Player player, String message, String format) {
		this.player = player;
		this.message = message;
		this.format = format;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
