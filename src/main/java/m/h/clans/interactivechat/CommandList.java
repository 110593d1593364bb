/*
 * Sends clickable help lines to a player, one per clan command. Each public method fixes only a
 * description and hands it, along with the command text it was given, to line, which builds and
 * sends the message. The caller chooses the command text, so the same text can go with any
 * description.
 */
package m.h.clans.interactivechat;

import m.h.clans.util.Strings;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.entity.Player;

/**
 * One help-menu line per clan command: the command and what it does. Hovering shows what it does,
 * clicking puts the command in the player's chat box.
 */
public class CommandList {

	/**
	 * The description is colorized and parsed with fromLegacy into components, and the hover
	 * repeats it. SUGGEST_COMMAND only puts the command into the chat box without running it, so
	 * the player can add arguments before sending. Components go out through player.spigot(), not
	 * the plain sendMessage.
	 */
	static void line(Player player, String command, String description) {
		TextComponent text = new TextComponent(TextComponent.fromLegacy(Strings.colorize("&3" + command + " &7- " + description)));
		text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(Strings.colorize("&7" + description))));
		text.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, command));
		player.spigot().sendMessage(text);
	}

	public static void create(Player player, String command) {
		line(player, command, "Create a clan");
	}

	public static void accept(Player player, String command) {
		line(player, command, "Join a clan that invited you");
	}

	public static void desc(Player player, String command) {
		line(player, command, "Set your clan's description");
	}

	public static void info(Player player, String command) {
		line(player, command, "Show your clan's details");
	}

	public static void infoOther(Player player, String command) {
		line(player, command, "Show another clan's details");
	}

	public static void clanClass(Player player, String command) {
		line(player, command, "Choose a class");
	}

	public static void classInfoHow(Player player, String command) {
		line(player, command, "How professions work");
	}

	public static void classInfo(Player player, String command) {
		line(player, command, "Your profession's progress");
	}

	public static void rank(Player player, String command) {
		line(player, command, "Show your rank");
	}

	public static void nickname(Player player, String command) {
		line(player, command, "Set your nickname in clan chat");
	}

	public static void nicknamereset(Player player, String command) {
		line(player, command, "Reset your nickname to your name");
	}

	public static void roster(Player player, String command) {
		line(player, command, "List your clan's members");
	}

	public static void top(Player player, String command) {
		line(player, command, "List the clans by members");
	}

	public static void chat(Player player, String command) {
		line(player, command, "Switch between global and clan chat");
	}

	public static void hq(Player player, String command) {
		line(player, command, "Go to your clan's HQ");
	}

	public static void rally(Player player, String command) {
		line(player, command, "Go to your clan's rally point");
	}

	public static void vault(Player player, String command) {
		line(player, command, "Open your clan's vault");
	}

	public static void wb(Player player, String command) {
		line(player, command, "Open a crafting table");
	}

	public static void boom(Player player, String command) {
		line(player, command, "Make a harmless explosion, once");
	}

	public static void leave(Player player, String command) {
		line(player, command, "Leave your clan; the owner disbands it");
	}

	public static void tag(Player player, String command) {
		line(player, command, "Set your clan's tag");
	}

	/**
	 * In ClanCommand a claim is refused near spawn unless the player has the claim bypass, and
	 * refused on a chunk that is already claimed.
	 */
	public static void claim(Player player, String command) {
		line(player, command, "Claim this land for your clan");
	}

	public static void unclaim(Player player, String command) {
		line(player, command, "Free this land of your clan's");
	}

	public static void invite(Player player, String command) {
		line(player, command, "Invite a player");
	}

	public static void deinvite(Player player, String command) {
		line(player, command, "Take back an invite");
	}

	public static void promote(Player player, String command) {
		line(player, command, "Make a member a moderator");
	}

	public static void demote(Player player, String command) {
		line(player, command, "Take a member's rank");
	}

	public static void kick(Player player, String command) {
		line(player, command, "Remove a member");
	}

	public static void sethq(Player player, String command) {
		line(player, command, "Set the HQ where you stand");
	}

	public static void setrally(Player player, String command) {
		line(player, command, "Set the rally point where you stand");
	}

	public static void unclaimall(Player player, String command) {
		line(player, command, "Free all your clan's land");
	}

	public static void ally(Player player, String command) {
		line(player, command, "Make a clan your ally");
	}

	/**
	 * In ClanCommand an alliance is ended by the enemy subcommand, which takes the name off the
	 * sender's clan's Allies list.
	 */
	public static void remAlly(Player player, String command) {
		line(player, command, "End an alliance");
	}

	/**
	 * In ClanCommand only the owner may promote with the word admin; other ranks are refused.
	 */
	public static void promoteAdmin(Player player, String command) {
		line(player, command, "Make a member an admin");
	}

	/**
	 * In ClanCommand, handing the clan over changes only the stored Creator name.
	 */
	public static void passowner(Player player, String command) {
		line(player, command, "Hand the clan to a member");
	}
}
