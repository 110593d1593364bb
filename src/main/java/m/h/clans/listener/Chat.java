/*
 * Reformats or reroutes chat messages according to the sender's clan and stored chat mode, read
 * from the Data file, and the clan tag, read from the Clans file. One of four paths is taken:
 * global chat left unchanged, global chat with a clan and rank prefix put before the format,
 * clan-only chat sent to each online clanmate with the public message cancelled, or a stale clan
 * mode reset to global. No state is kept between messages, and both files are opened again on each
 * event.
 */
package m.h.clans.listener;

import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.controller.Clan;
import m.h.clans.util.Message;
import m.h.clans.util.Strings;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	/**
	 * The plugin argument is not stored; config and logging go through Clans.getInstance().
	 */
	public Chat(Clans pl) {
	}
	
	/**
	 * At HIGHEST priority this runs after lower-priority handlers, so the prefix goes in front of
	 * whatever format they left.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		UUID uuid = player.getUniqueId();
		Config dataconfig = new Config("Data");
		FileConfiguration data = dataconfig.getConfig();
		Config clanconfig = new Config("Clans");
		FileConfiguration clans = clanconfig.getConfig();
		String team = data.getString(uuid.toString() + ".Clan");
		String chat = data.getString(uuid.toString() + ".Chat");
		// The message is an argument of the chat format, not part of it, so it is left as typed
		String msg = e.getMessage();
		// When the clan has a Tag, it replaces the clan name in %clan% below; a null tag falls
		// back to the clan name.
		String newtag = clans.getString(team + ".Tag");
		if (team == null && chat.equals("GLOBAL")) {
			// Setting the current format again leaves the message as the server would show it.
			e.setFormat(e.getFormat());
			return;
		} else if (team != null && chat.equals("GLOBAL")) {
			// A % in the clan name is doubled because the format is read by String.format; clan
			// "A%B" with prefix "[%clan%]" gives "[A%%B] " plus the old format, which prints as
			// [A%B].
			String cpref = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", team.replace("%", "%%")));
			if (Clans.getInstance().getConfig().getBoolean("Clans.Allow-Global-Prefix")) {
				// Switch-Rank-Preference picks the placeholder: %rank% is filled by getClanRank,
				// %wordless% by getClanRank_Wordless, and any other value leaves the format
				// unchanged.
				if (Clans.getInstance().getConfig().getString("Clans.Switch-Rank-Preference").equals("%rank%")) {
					// Owner, promoted and admin are tested in that order, and each returns after
					// setting the format, so a player matching more than one takes the first
					// match; every branch in this block builds the same text.
					if (Checks.isOwner(player, uuid)) {
						if (newtag != null) {
						String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", newtag.replace("%", "%%")));
						e.setFormat(cpref2.replaceAll("%rank%", Strings.getClanRank(player)) + " " + e.getFormat());
						return;
						}
						e.setFormat(cpref.replaceAll("%rank%", Strings.getClanRank(player)) + " " + e.getFormat());
						return;
					}
					if (Checks.isPromoted(player, uuid)) {
						if (newtag != null) {
						String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", newtag.replace("%", "%%")));
						e.setFormat(cpref2.replaceAll("%rank%", Strings.getClanRank(player)) + " " + e.getFormat());
						return;
						}
						e.setFormat(cpref.replaceAll("%rank%", Strings.getClanRank(player)) + " " + e.getFormat());
						return;
					}
					if (Checks.isAdmin(player, uuid)) {
						if (newtag != null) {
						String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", newtag.replace("%", "%%")));
						e.setFormat(cpref2.replaceAll("%rank%", Strings.getClanRank(player)) + " " + e.getFormat());
						return;
						}
						e.setFormat(cpref.replaceAll("%rank%", Strings.getClanRank(player)) + " " + e.getFormat());
						return;
					}
					// Since && binds tighter than ||, this reads !isOwner || !isAdmin ||
					// (!isPromoted && isMember), so any one failed rank check makes it true.
					if (!Checks.isOwner(player, uuid) || !Checks.isAdmin(player, uuid) || !Checks.isPromoted(player, uuid) && Checks.isMember(player, player, uuid)) {
						if (newtag != null) {
						String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", newtag.replace("%", "%%")));
						e.setFormat(cpref2.replaceAll("%rank%", Strings.getClanRank(player)) + " " + e.getFormat());
						return;
						}
						e.setFormat(cpref.replaceAll("%rank%", Strings.getClanRank(player)) + " " + e.getFormat());
					}
				} else {
					if (Clans.getInstance().getConfig().getString("Clans.Switch-Rank-Preference").equals("%wordless%")) {
						if (Checks.isOwner(player, uuid)) {
							if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", newtag.replace("%", "%%")));
							e.setFormat(cpref2.replaceAll("%wordless%", Strings.getClanRank_Wordless(player)) + " " + e.getFormat());
							return;
							}
							e.setFormat(cpref.replaceAll("%wordless%", Strings.getClanRank_Wordless(player)) + " " + e.getFormat());
							return;
						}
						if (Checks.isPromoted(player, uuid)) {
							if (newtag != null) { 
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", newtag.replace("%", "%%")));
							e.setFormat(cpref2.replaceAll("%wordless%", Strings.getClanRank_Wordless(player)) + " " + e.getFormat());
							return;
							}
							e.setFormat(cpref.replaceAll("%wordless%", Strings.getClanRank_Wordless(player)) + " " + e.getFormat());
							return;
						}
						if (Checks.isAdmin(player, uuid)) {
							if (newtag != null) { 
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", newtag.replace("%", "%%")));
							e.setFormat(cpref2.replaceAll("%wordless%", Strings.getClanRank_Wordless(player)) + " " + e.getFormat());
							return;
							}
							e.setFormat(cpref.replaceAll("%wordless%", Strings.getClanRank_Wordless(player)) + " " + e.getFormat());
							return;
						}
						if (!Checks.isOwner(player, uuid) || !Checks.isAdmin(player, uuid) || !Checks.isPromoted(player, uuid) && Checks.isMember(player, player, uuid)) {
							if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replace("%clan%", newtag.replace("%", "%%")));
							e.setFormat(cpref2.replaceAll("%wordless%", Strings.getClanRank_Wordless(player)) + " " + e.getFormat());
							return;
							}
							e.setFormat(cpref.replaceAll("%wordless%", Strings.getClanRank_Wordless(player)) + " " + e.getFormat());
							return;
						}
					}
				}
			} else {
				// With Allow-Global-Prefix off, the format is kept as is even for clan members.
				e.setFormat(e.getFormat());
				return;
			}
		} else if (team != null && chat.equals("CLAN")) {
			// Clan chat builds its own line from the nickname, rank and message rather than from
			// the server format.
			String nick = data.getString(player.getUniqueId().toString() + ".Clan-Nickname");
			for (Player all : Bukkit.getOnlinePlayers()) {
				try {			
					// Recipients are clanmates matched by case-insensitive clan name; the sender's
					// clans.chat.color permission decides whether the message text is colorized,
					// and the two tests exclude each other, so each clanmate gets one copy.
					if(Strings.getClanName(all).equalsIgnoreCase(Strings.getClanName(player)) && player.hasPermission("clans.chat.color")) {
						Message.textRunnable(all,"&7[", Strings.colorize(team), "&7] &3" + nick + " &7[","&b" + Strings.getClanRank_Wordless(player), "&7]: " + Strings.colorize(msg), Clan.pref + "Click me to show clan info.", Clan.pref + "Click me to show your rank.", "c info", "c rank");
					}			    	
					if(Strings.getClanName(all).equalsIgnoreCase(Strings.getClanName(player))) {
						if (!player.hasPermission("clans.chat.color")) {
							Message.textRunnable(all,"&7[", Strings.colorize(team), "&7] &3" + nick + " &7[","&b" + Strings.getClanRank_Wordless(player), "&7]: " + msg, Clan.pref + "Click me to show clan info.", Clan.pref + "Click me to show your rank.", "c info", "c rank");
						}
					}
				} catch (NullPointerException ex) {
					// Any NullPointerException from the comparison is logged, and the loop goes on
					// to the next online player.
					Clans.getInstance().getLogger().info("Player(s) without clan found.");
				}
				e.setCancelled(true);
			}
			// Cancelling stops the normal broadcast, since clanmates already got their own copy;
			// this second call also covers a loop that never ran.
			e.setCancelled(true);
			return;
		} else if (team == null && chat.equals("CLAN")) {
			// Clan mode without a clan is switched back to GLOBAL and saved; the event is not
			// cancelled, so this message goes out unchanged.
			data.set(uuid.toString() + ".Chat", "GLOBAL");
			dataconfig.saveConfig();
			return;
		}
		
	}
	

}
