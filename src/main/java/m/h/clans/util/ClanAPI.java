/*
 * Static helpers for clan questions about a player, keyed by the player's UUID in the "Data"
 * config and by clan name in the "Clans" config. They also send a message to each online player
 * that Checks.isMember accepts. Each call builds a new Config, so no state is shared between
 * calls.
 */
package m.h.clans.util;

import m.h.clans.checks.Checks;
import m.h.clans.controller.Clan;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ClanAPI {

	public static boolean isInClan(Player player){
        
        Config config = new Config("Data");
        FileConfiguration playerData = config.getConfig();
		
		// The entry sits at "<uuid>.Clan", and any non-null value counts as membership.
		String team = playerData.getString(player.getUniqueId().toString() + ".Clan");
        
        if (team != null){
            return true;
        }else{
        	return false;
        }
    }
	
	public static boolean sameClan(Player player, Player target){
		// Both players must pass Checks.isInClan before their names are compared.
		// Strings.getClanName returns null for a player with no entry, so calling equals on it
		// would throw.
		if(Checks.isInClan(player, player.getUniqueId()) && Checks.isInClan(target, target.getUniqueId()))
			if(Strings.getClanName(player).equals(Strings.getClanName(target)))
				return true;
		return false;
	}

	public static void messageClan(Player player, String msg){
        for(Player member : Bukkit.getOnlinePlayers()){
            // Each online player is tested against the sender's UUID, and the message gets
            // Clan.pref in front of it.
            if(Checks.isMember(player, member, player.getUniqueId())){
            	Utils.msg(member, Clan.pref + msg);
            }
        }
    }
	
	public static String getClanName(Player player){
    	Config config = new Config("Data");
        FileConfiguration playerData = config.getConfig();
		if(!isInClan(player)){
			// Non-members get the marker "*N/A*" rather than null, so callers can print the result
			// directly.
			return "*N/A*";
		}else{
			String team = playerData.getString(player.getUniqueId().toString() + ".Clan");
			return team;
		}
	}	
	
	public static boolean doesClanExist(String clan){
		Config clans = new Config("Clans");
		// The clan name is used as a path, so a name containing dots would be looked up as a
		// nested key.
		if(clans.getConfig().contains(clan)){
			return true;
		}else{
			return false;
		}
	}
}
