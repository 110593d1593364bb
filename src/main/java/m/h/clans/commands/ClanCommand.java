/*
 * Runs the /clan subcommands for a player. onCommand reads Data.yml (each player's clan, nickname,
 * invites and chat mode, keyed by UUID) and Clans.yml (each clan's members, ranks, allies, places
 * and texts, keyed by clan name) anew on each call. It works out the rank the subcommand needs
 * from its index in subs, checks that rank against the sender's own and runs a chain of shared
 * rejections. One switch case then edits and saves what it changed. edit and removeMember change
 * the loaded data in place, so their callers must save afterwards.
 */
package m.h.clans.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.interactivechat.CommandMenu;
import m.h.clans.util.ClanAPI;
import m.h.clans.util.Strings;
import m.h.clans.util.Utils;
import m.h.clans.util.claim.ClaimUtil;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Executor and tab completer of /clan (alias /c). Ranks: -1 no clan, 0 member, 1 moderator,
 * 2 admin, 3 owner.
 */
public class ClanCommand implements CommandExecutor, TabCompleter {
	
	/**
	 * Written with & colour codes, which Utils.msg turns into colours before sending; Clan.pref is
	 * initialised from this field.
	 */
	public static String pref = "&8[&3Clans&8] &7";
	/**
	 * Ordered by the rank they need, as CommandMenu groups them: the first 7 need no clan, up to
	 * 16 a member, up to 26 a moderator, up to 29 an admin, and the last one the owner.
	 */
	static List<String> subs = Arrays.asList("help", "create", "accept", "info", "top", "wb", "boom",
			"description", "rank", "nickname", "roster", "chat", "hq", "rally", "vault", "leave",
			"tag", "claim", "unclaim", "invite", "deinvite", "promote", "demote", "kick", "sethq", "setrally",
			"unclaimall", "ally", "enemy", "passowner");
	
	public ClanCommand(Clans pl) {
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		UUID uuid = p.getUniqueId();
		// Both files are read from disk on every command, so data saved elsewhere is seen; a case
		// that changes one must call that Config's saveConfig or the change is lost.
		Config dataConfig = new Config("Data");
		FileConfiguration pd = dataConfig.getConfig();
		Config clansConfig = new Config("Clans");
		FileConfiguration cl = clansConfig.getConfig();
		String clan = pd.getString(uuid.toString() + ".Clan");
		// Only the subcommand is lower-cased, so /c KICK works, while names, tags and descriptions
		// after it keep their case.
		String sub = args.length == 0 ? "help" : args[0].toLowerCase();
		int i = subs.indexOf(sub);
		// The index in subs picks the needed rank: kick at index 23 falls in 16..25 and needs 1
		// (moderator), ally at 27 needs 2 and passowner at 29 needs 3. An unknown name gives i =
		// -1 and need -1, which is why it is rejected first.
		int need = i < 7 ? -1 : i < 16 ? 0 : i < 26 ? 1 : i < 29 ? 2 : 3;
		int rank = clan == null ? -1 : Checks.isOwner(p, uuid) ? 3 : Checks.isAdmin(p, uuid) ? 2 : Checks.isPromoted(p, uuid) ? 1 : 0;
		Player target = args.length > 1 ? Bukkit.getPlayer(args[1]) : null;
		//[Checks shared by the subcommands]
		if (i < 0) {
			// Each rejection ends the command, and their order matters: later checks read args[1]
			// and target, which the earlier ones make sure are there.
			Utils.msg(p, pref + "Unknown command, see /c help.");
			return true;
		}
		if (need >= 0 && clan == null) {
			Utils.msg(p, pref + "You are not in a clan!");
			return true;
		}
		if (rank < need) {
			// A member (0) asking for kick (need 1) stops here; a player with no clan has rank -1,
			// equal to the need of the first seven subcommands, so they pass.
			Utils.msg(p, pref + "Your rank is too low for that!");
			return true;
		}
		if (args.length < 2 && Arrays.asList("create", "accept", "description", "tag", "invite", "deinvite", "promote", "demote", "kick", "ally", "enemy", "passowner").contains(sub)) {
			Utils.msg(p, pref + "Missing argument, see /c help.");
			return true;
		}
		if (target == null && Arrays.asList("invite", "deinvite", "promote", "demote", "kick", "passowner").contains(sub)) {
			Utils.msg(p, pref + "No player named " + args[1] + " is online!");
			return true;
		}
		// target is non-null here for these four, because all four are also in both lists above.
		if (Arrays.asList("promote", "demote", "kick", "passowner").contains(sub) && !ClanAPI.sameClan(p, target)) {
			Utils.msg(p, pref + target.getName() + " is not in your clan!");
			return true;
		}
		// create and accept need rank -1, so the no-clan check lets members through; this check is
		// what stops a player already in a clan from creating or joining another.
		if (clan != null && (sub.equals("create") || sub.equals("accept"))) {
			Utils.msg(p, pref + "You are already in a clan!");
			return true;
		}
		switch (sub) {
		//[Help]
		case "help":
			// Moderators get the moderator list, admins and the owner get the admin list instead,
			// and the owner also gets the owner list.
			CommandMenu.general(p);
			if (rank == 1) {
				CommandMenu.promoted(p);
			}
			if (rank >= 2) {
				CommandMenu.admin(p);
			}
			if (rank == 3) {
				CommandMenu.owner(p);
			}
			break;
		//[Create]
		case "create":
			if (Checks.doesClanExist(args[1])) {
				Utils.msg(p, pref + "The name " + args[1] + " is taken!");
				break;
			}
			// The owner is recorded by player name under Creator, while members are listed by UUID
			// string; the owner starts as the only member, with their own name as nickname.
			cl.set(args[1] + ".Creator", p.getName());
			cl.set(args[1] + ".members", Arrays.asList(uuid.toString()));
			clansConfig.saveConfig();
			pd.set(uuid.toString() + ".Clan", args[1]);
			pd.set(uuid.toString() + ".Clan-Nickname", p.getName());
			dataConfig.saveConfig();
			Utils.msg(p, pref + "You created the clan " + args[1] + ".");
			break;
		//[Invites]
		case "invite":
			if (ClanAPI.isInClan(target)) {
				Utils.msg(p, pref + target.getName() + " is already in a clan!");
				break;
			}
			// Invites are a list of clan names under the invited player's UUID; inviting twice
			// leaves one entry, since edit skips values already present.
			edit(pd, target.getUniqueId().toString() + ".Invites", clan, true);
			dataConfig.saveConfig();
			Utils.msg(target, pref + p.getName() + " invited you to " + clan + ", type /c accept " + clan);
			Utils.msg(p, pref + "You invited " + target.getName() + ".");
			break;
		case "deinvite":
			if (!edit(pd, target.getUniqueId().toString() + ".Invites", clan, false)) {
				Utils.msg(p, pref + target.getName() + " has no invite from your clan!");
				break;
			}
			dataConfig.saveConfig();
			Utils.msg(p, pref + "You took back the invite of " + target.getName() + ".");
			break;
		case "accept":
			// The invite is removed as it is checked; if the clan no longer exists, the edit is
			// never reached and the invite stays.
			if (!Checks.doesClanExist(args[1]) || !edit(pd, uuid.toString() + ".Invites", args[1], false)) {
				Utils.msg(p, pref + "You have no invite from " + args[1] + "!");
				break;
			}
			pd.set(uuid.toString() + ".Clan", args[1]);
			pd.set(uuid.toString() + ".Clan-Nickname", p.getName());
			dataConfig.saveConfig();
			edit(cl, args[1] + ".members", uuid.toString(), true);
			clansConfig.saveConfig();
			ClanAPI.messageClan(p, p.getName() + " joined the clan!");
			break;
		//[Leaving]
		case "leave":
			if (rank == 3) {
				// The owner leaving disbands the clan
				ClanAPI.messageClan(p, "The clan " + clan + " was disbanded.");
				for (String member : cl.getStringList(clan + ".members")) {
					pd.set(member + ".Clan", null);
				}
				// Setting the clan's key to null drops its whole section (members, ranks, allies,
				// HQ, rally); unclaimAll then frees its chunks and saves Claims.yml itself, and
				// the vault is dropped from memory.
				cl.set(clan, null);
				unclaimAll(clan);
				Utils.menus.remove(clan);
			} else {
				ClanAPI.messageClan(p, p.getName() + " left the clan.");
				removeMember(pd, cl, clan, p);
			}
			dataConfig.saveConfig();
			clansConfig.saveConfig();
			break;
		case "kick":
			if (Checks.isOwner(target, target.getUniqueId())) {
				Utils.msg(p, pref + "The owner cannot be kicked!");
				break;
			}
			ClanAPI.messageClan(p, target.getName() + " was kicked from the clan.");
			removeMember(pd, cl, clan, target);
			dataConfig.saveConfig();
			clansConfig.saveConfig();
			break;
		//[Ranks]
		case "promote": {
			// Only an exact third word admin, in any case, means admin: /c promote Bob admin;
			// anything else promotes to moderator.
			boolean admin = args.length > 2 && args[2].equalsIgnoreCase("admin");
			if (admin && rank < 3) {
				Utils.msg(p, pref + "Only the owner can promote to admin!");
				break;
			}
			if (!edit(cl, clan + (admin ? ".isAdmin" : ".isPromoted"), target.getName(), true)) {
				Utils.msg(p, pref + target.getName() + " already has that rank!");
				break;
			}
			if (admin) {
				edit(cl, clan + ".isPromoted", target.getName(), false);
			}
			clansConfig.saveConfig();
			ClanAPI.messageClan(p, target.getName() + " is now " + (admin ? "an Admin." : "a Moderator."));
			break;
		}
		case "demote":
			// The single | runs both removals, whereas || would skip the isPromoted removal
			// whenever the name was found in isAdmin. The result is true if either list held the
			// name.
			if (!(edit(cl, clan + ".isAdmin", target.getName(), false) | edit(cl, clan + ".isPromoted", target.getName(), false))) {
				Utils.msg(p, pref + target.getName() + " has no rank to lose!");
				break;
			}
			clansConfig.saveConfig();
			ClanAPI.messageClan(p, target.getName() + " is now a Member.");
			break;
		case "passowner":
			cl.set(clan + ".Creator", target.getName());
			clansConfig.saveConfig();
			ClanAPI.messageClan(p, target.getName() + " is the new owner of " + clan + ".");
			break;
		case "rank":
			Utils.msg(p, pref + "Your rank: &b" + Strings.getClanRank(p));
			break;
		//[Details]
		case "description":
			cl.set(clan + ".description", String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
			clansConfig.saveConfig();
			Utils.msg(p, pref + "Your clan's description is set.");
			break;
		case "tag":
			cl.set(clan + ".Tag", args[1]);
			clansConfig.saveConfig();
			Utils.msg(p, pref + "Your clan's tag is now " + args[1] + ".");
			break;
		case "nickname": {
			String nick = args.length > 1 ? args[1] : p.getName();
			pd.set(uuid.toString() + ".Clan-Nickname", nick);
			dataConfig.saveConfig();
			Utils.msg(p, pref + "Your nickname is now " + nick + ".");
			break;
		}
		case "info": {
			String name = args.length > 1 ? args[1] : clan;
			if (name == null) {
				Utils.msg(p, pref + "You are not in a clan!");
				break;
			}
			if (!Checks.doesClanExist(name)) {
				Utils.msg(p, pref + "No clan is named " + name + "!");
				break;
			}
			Utils.msg(p, pref + "Clan: &b" + name + " &7Tag: &b" + Objects.toString(cl.getString(name + ".Tag"), "none"));
			Utils.msg(p, pref + "Description: &f" + Objects.toString(cl.getString(name + ".description"), "none"));
			Utils.msg(p, pref + "Owner: &b" + cl.getString(name + ".Creator"));
			Utils.msg(p, pref + "Members: &b" + cl.getStringList(name + ".members").size());
			Utils.msg(p, pref + "Allies: &b" + String.join(", ", cl.getStringList(name + ".Allies")));
			break;
		}
		case "roster":
			for (String member : cl.getStringList(clan + ".members")) {
				// Ranks are kept by name; an offline member is shown by nickname
				Player online = Bukkit.getPlayer(UUID.fromString(member));
				String name = online != null ? online.getName() : pd.getString(member + ".Clan-Nickname");
				String icon = name.equals(cl.getString(clan + ".Creator")) ? Strings.ownerIcon("%owner%")
						: cl.getStringList(clan + ".isAdmin").contains(name) ? Strings.adminIcon("%admin%")
						: cl.getStringList(clan + ".isPromoted").contains(name) ? Strings.promotedIcon("%moderator%") : Strings.memberIcon("%member%");
				Utils.msg(p, pref + "&b" + icon + " &7" + name);
			}
			break;
		case "top": {
			List<String> clans = new ArrayList<String>(cl.getKeys(false));
			// b minus a sorts by member count, largest first: for Wolves with 3 members and Bears
			// with 1, comparing (Wolves, Bears) gives 1 - 3 = -2, so Wolves comes first.
			clans.sort((a, b) -> cl.getStringList(b + ".members").size() - cl.getStringList(a + ".members").size());
			for (int n = 0; n < clans.size(); n++) {
				Utils.msg(p, pref + "#" + (n + 1) + " &b" + clans.get(n) + " &7(" + cl.getStringList(clans.get(n) + ".members").size() + " members)");
			}
			if (clans.isEmpty()) {
				Utils.msg(p, pref + "There are no clans yet.");
			}
			break;
		}
		case "ally":
			if (!Checks.doesClanExist(args[1]) || args[1].equals(clan)) {
				Utils.msg(p, pref + "No other clan is named " + args[1] + "!");
				break;
			}
			// The alliance goes only into the sender's clan's Allies list, which info shows; the
			// other clan's list is left untouched.
			if (!edit(cl, clan + ".Allies", args[1], true)) {
				Utils.msg(p, pref + args[1] + " is already your ally!");
				break;
			}
			clansConfig.saveConfig();
			ClanAPI.messageClan(p, args[1] + " is now an ally of " + clan + ".");
			break;
		case "enemy":
			if (!edit(cl, clan + ".Allies", args[1], false)) {
				Utils.msg(p, pref + args[1] + " is not your ally!");
				break;
			}
			clansConfig.saveConfig();
			ClanAPI.messageClan(p, args[1] + " is no longer an ally of " + clan + ".");
			break;
		//[Claims]
		case "claim": {
			if (Checks.isInLimit(p) && !Checks.isClaimBypass(p)) {
				Utils.msg(p, pref + "No land can be claimed this close to spawn!");
				break;
			}
			// The key is the world name plus block X and Z shifted right by 4, so blocks 1000 and
			// 1005 both fall in chunk 62.
			String id = ClaimUtil.getClaimID(p.getLocation());
			if (ClaimUtil.isInClaim(p.getLocation())) {
				Utils.msg(p, pref + "This land belongs to " + ClaimUtil.getClaimOwner(id) + "!");
				break;
			}
			Config claimsConfig = new Config("Claims");
			claimsConfig.getConfig().set(id, clan);
			claimsConfig.saveConfig();
			Utils.msg(p, pref + "You claimed this land for " + clan + ".");
			break;
		}
		case "unclaim": {
			String id = ClaimUtil.getClaimID(p.getLocation());
			// An unclaimed chunk has no owner, so getClaimOwner gives null and equals is false;
			// clan is never null here, since unclaim needs a clan.
			if (!clan.equals(ClaimUtil.getClaimOwner(id))) {
				Utils.msg(p, pref + "This land is not your clan's!");
				break;
			}
			Config claimsConfig = new Config("Claims");
			claimsConfig.getConfig().set(id, null);
			claimsConfig.saveConfig();
			Utils.msg(p, pref + "This land is free again.");
			break;
		}
		case "unclaimall":
			Utils.msg(p, pref + "Freed " + unclaimAll(clan) + " claimed chunks.");
			break;
		//[HQ and rally point]
		case "sethq":
		case "setrally": {
			String key = sub.equals("sethq") ? "HQ" : "Rally";
			Location at = p.getLocation();
			// Only the world and position are kept, not where the player faces: standing at 100,
			// 70, 100 in world stores world,100.0,70.0,100.0, which the hq case splits back on the
			// commas.
			cl.set(clan + "." + key, at.getWorld().getName() + "," + at.getX() + "," + at.getY() + "," + at.getZ());
			clansConfig.saveConfig();
			Utils.msg(p, pref + "Your clan's " + key + " is set here.");
			break;
		}
		case "hq":
		case "rally": {
			String key = sub.equals("hq") ? "HQ" : "Rally";
			if (!cl.contains(clan + "." + key)) {
				Utils.msg(p, pref + "Your clan has no " + key + " set!");
				break;
			}
			String[] at = cl.getString(clan + "." + key).split(",");
			p.teleport(new Location(Bukkit.getServer().getWorld(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2]), Double.parseDouble(at[3])));
			break;
		}
		//[Vault, workbench and boom]
		case "vault":
			// One inventory per clan, made with 27 slots on first use and kept in Utils.menus, so
			// every member opens the same vault and sees the others' changes.
			p.openInventory(Utils.menus.computeIfAbsent(clan, Utils::newVault));
			break;
		case "wb":
			p.openWorkbench(null, true);
			break;
		case "boom":
			if (Checks.hasBoomed(p)) {
				Utils.msg(p, pref + "You can only boom once!");
				break;
			}
			// Power 0: the effect without the damage
			p.getLocation().getWorld().createExplosion(p.getLocation(), 0F);
			Clans.boom.put(p.getName(), true);
			break;
		//[Chat mode]
		case "chat": {
			// Any value but CLAN, including a missing one, switches to CLAN; CLAN switches back to
			// GLOBAL.
			String mode = "CLAN".equals(pd.getString(uuid.toString() + ".Chat")) ? "GLOBAL" : "CLAN";
			pd.set(uuid.toString() + ".Chat", mode);
			dataConfig.saveConfig();
			Utils.msg(p, pref + "You now talk in " + mode + " chat.");
			break;
		}
		}
		return true;
	}
	
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> names = new ArrayList<String>();
		if (args.length == 1) {
			for (String name : subs) {
				// The typed text is lower-cased before matching; an empty first argument matches
				// all 30 names.
				if (name.startsWith(args[0].toLowerCase())) {
					names.add(name);
				}
			}
		}
		return names;
	}
	
	//Adding a value to, or removing it from, a list; true if the list changed
	static boolean edit(FileConfiguration f, String path, String value, boolean add) {
		List<String> list = f.getStringList(path);
		// A value is added only when absent, so it is stored at most once: adding Bears to []
		// gives [Bears] and true, and adding it again gives false. Removal takes out one
		// occurrence and reports whether it was there. The list is written back even when
		// unchanged.
		boolean changed = add ? !list.contains(value) && list.add(value) : list.remove(value);
		f.set(path, list);
		return changed;
	}
	
	static void removeMember(FileConfiguration pd, FileConfiguration cl, String clan, Player member) {
		// Data.yml and members use the UUID, while the rank lists use the player name, so both
		// forms are removed; nothing is saved here.
		pd.set(member.getUniqueId().toString() + ".Clan", null);
		edit(cl, clan + ".members", member.getUniqueId().toString(), false);
		edit(cl, clan + ".isAdmin", member.getName(), false);
		edit(cl, clan + ".isPromoted", member.getName(), false);
	}
	
	//Freeing every chunk of a clan's; gives how many there were
	static int unclaimAll(String clan) {
		Config claimsConfig = new Config("Claims");
		int freed = 0;
		for (String id : claimsConfig.getConfig().getKeys(false)) {
			if (clan.equals(claimsConfig.getConfig().getString(id))) {
				claimsConfig.getConfig().set(id, null);
				freed++;
			}
		}
		claimsConfig.saveConfig();
		return freed;
	}
}
