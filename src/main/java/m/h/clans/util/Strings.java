/*
 * Text helpers: '&' color-code translation, rank placeholders swapped for symbol glyphs, number
 * formatting and clan-rank lookup. Rank lookup first requires ClanAPI.isInClan, then tries Checks
 * for owner, admin, moderator and member in that order. It returns the first match, so a player
 * who passes several checks gets the highest one.
 */
package m.h.clans.util;

import m.h.clans.checks.Checks;
import m.h.clans.yml.Config;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Strings {

	public static String colorize(String text){
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	public static String memberIcon(String text){
		// replaceAll reads its first argument as a regex, but these placeholders have no special
		// characters, so they match literally.
		return text.replaceAll("%member%", "❀");
	}
	
	public static String promotedIcon(String text){
		return text.replaceAll("%moderator%", "❁");
	}
	
	public static String adminIcon(String text){
		return text.replaceAll("%admin%", "❂");
	}
	
	public static String ownerIcon(String text){
		return text.replaceAll("%owner%", "❃");
	}
	
	// Returns null when the player has no clan entry
	public static String getClanName(Player player){
    	Config config = new Config("Data");
        FileConfiguration playerData = config.getConfig();
		String team = playerData.getString(player.getUniqueId().toString() + ".Clan");
		return team;
	}	
	
	public static String exp(double cost){
		// Rounds to a whole number with grouping, e.g. 1234.5 becomes "1,235".
		return String.format("%,.0f", cost);
	}
	
	public static String format(double cost){
		// Keeps two decimals, e.g. 1234.5 becomes "1,234.50".
		return String.format("%,.2f", cost);
	}
	
	public static String getClanRank(Player player){
		if(ClanAPI.isInClan(player)){
			if(Checks.isOwner(player, player.getUniqueId())){
				return "Owner";
			}
			
			if(Checks.isAdmin(player, player.getUniqueId())){
				return "Admin";
			}
			
			if(Checks.isPromoted(player, player.getUniqueId())){
				return "Moderator";
			}
			
			// The player is passed as both arguments, so this asks whether they belong to their
			// own clan.
			if(Checks.isMember(player, player, player.getUniqueId())){
				return "Member";
			}
		}		
		// Returns an empty string when the player has no clan or no check matches.
		return "";
	}
	
	
	// Same as getClanRank, but returns the rank's icon instead of its name
	public static String getClanRank_Wordless(Player player){
		if(ClanAPI.isInClan(player)){
			
			if(Checks.isOwner(player, player.getUniqueId())){
				// Feeding each helper its own placeholder yields just the glyph.
				return ownerIcon("%owner%");
			}
			
			if(Checks.isAdmin(player, player.getUniqueId())){
				return adminIcon("%admin%");
			}
			
			if(Checks.isPromoted(player, player.getUniqueId())){
				return promotedIcon("%moderator%");
			}
			
			if(Checks.isMember(player, player, player.getUniqueId())){
				return memberIcon("%member%");
			}
		}		
		return "";
	}
}
