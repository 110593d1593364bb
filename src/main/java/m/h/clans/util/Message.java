package m.h.clans.util;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.entity.Player;

public class Message {
	
	/**
	 * Sends one line of five parts, a to e; b and d show their hover text and run their command
	 * when clicked.
	 */
	public static void textRunnable(Player player, String a, String b, String c, String d, String e, String hoverB, String hoverD, String cmdB, String cmdD) {
		TextComponent line = new TextComponent();
		// One-element parts are plain text; three-element parts also carry a hover text and a
		// command.
		String[][] parts = {{a}, {b, hoverB, cmdB}, {c}, {d, hoverD, cmdD}, {e}};
		for (String[] part : parts) {
			TextComponent text = new TextComponent(TextComponent.fromLegacy(Strings.colorize(part[0])));
			if (part.length > 1) {
				text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(Strings.colorize(part[1]))));
				// The slash is added here, so cmdB and cmdD are passed without one.
				text.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + part[2]));
			}
			line.addExtra(text);
		}
		player.spigot().sendMessage(line);
	}
}
