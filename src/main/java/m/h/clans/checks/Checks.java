/*
 * Static predicates about players and clans, plus the Vault economy hook. Most of them read two
 * YAML files through fresh Config wrappers on each call. Data is keyed by player UUID string and
 * holds the player's Clan and Clan-Nickname. Clans is keyed by clan name and holds members,
 * Creator, isAdmin, isPromoted and description. Members are stored as UUID strings, while Creator,
 * isAdmin and isPromoted are compared with player names. Other checks use the player's location,
 * the world time, permissions and the static maps in Clans.
 */
package m.h.clans.checks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.util.Utils;
import m.h.clans.yml.Config;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Checks {
	
	//Checking if player is within radius of 0,0 radius
	public static boolean isInLimit(Player p) {
    	/** Check if player location is within 0,0 */
        Location location = p.getLocation();
        double x = location.getX();  
        double z = location.getZ();  
        // The zone is a square centred on 0,0 with inclusive edges. With a coordinate of 500, a
        // player at x = -500, z = 120 is inside, and one at x = 500.5 is outside. A missing key
        // reads as 0, so then only a spot with x and z both exactly 0 counts.
        int cord = Clans.getInstance().getConfig().getInt("Claims.Deny-Until.Coordinate");
        return x <= cord && x >= -cord && z <= cord && z >= -cord;
	}
    
	//Check server time (day/night)
	public static boolean isDay() {
		Server server = Bukkit.getServer();
		// Only the world named "world" is consulted, whichever world the player is in.
		long time = server.getWorld("world").getTime();
		//Checking if the world time is within daytime
		if (time > 0 && time < 13000) {
			return true;
		} else {
			return false;
		}
	}
	
	//Checking if player has claim bypass perms
	public static boolean isClaimBypass(Player p) {
		if (p.hasPermission("clans.claim.bypass")) {
			return true;
		} else {
			return false;
		}
	}
	
	//Checking if clan has a description
	@SuppressWarnings("deprecation")
	public static boolean hasDesc(Player p) {
		UUID uuid = p.getUniqueId();
		Config dataConfig = new Config("Data");
		FileConfiguration pd = dataConfig.getConfig();
		Config clansConfig = new Config("Clans");
		FileConfiguration cl = clansConfig.getConfig();
		
		// A player with no clan yields null here, which concatenates to the key
		// "null.description", so the result is false unless that key exists.
		String clanName = pd.getString(uuid.toString() + ".Clan");
		String desc = cl.getString(clanName + ".description");
		
		if (desc != null) {
			return true;
		} else {
			return false;
		}
	}
	
	//Check if clan exists
    public static boolean doesClanExist(String clan) {
    	Config clans = new Config("Clans");
    	// contains treats dots as path separators, so a name containing a dot would match a nested
    	// key of another clan.
    	if (clans.getConfig().contains(clan)) {
    		return true;
    	} else {
    		return false;
    	}
    }
	
  //Check if more than one clan member is online
  @SuppressWarnings("deprecation")
  public static boolean isClanOnline(String clanName, Player p) {
      Config clans = new Config("Clans");
      // A missing Clans file is logged and treated as no members online.
      if (clans.exists()) {
          FileConfiguration f = clans.getConfig();
          if (doesClanExist(clanName)) {
              List<String> members = f.getStringList(clanName + ".members");
              List<UUID> onlineMembers = new ArrayList<>();
              for (String memberName : members) {
                  // Entries must be UUID strings; UUID.fromString throws IllegalArgumentException
                  // on anything else.
                  UUID u = UUID.fromString(memberName);
                  Player all = Bukkit.getPlayer(u);
                  if (all != null) {
                      if (all.isOnline()) {
                          onlineMembers.add(u);
                      }
                  }
              }
              
              // At least two members must be online. With three members of whom two are online
              // this is true; with one online it is false. p is counted only through the members
              // list.
              if (onlineMembers.size() > 1) {
                  return true;
              } else {
                  return false;
              }
              
          } else {
              return false;
          }
      } else {
          Utils.logConfigError("Clans.yml");
          return false;
      }
  }
	
	//Checking if player has set a nickname
    @SuppressWarnings("deprecation")
	public static boolean hasNickname(Player p) {
    	Config dataConfig = new Config("Data");
        FileConfiguration pd = dataConfig.getConfig();
        
        String nik = pd.getString(p.getUniqueId().toString() + ".Clan-Nickname");
        
        if (nik != null) {
        	return true;
        } else {
        	return false;
        }
    }
    
    //Checking if player is the owner of the clan he is currently in
    @SuppressWarnings("deprecation")
	public static boolean isOwner(Player p, UUID uuid) {
    	
    	Config dataConfig = new Config("Data");
        FileConfiguration pd = dataConfig.getConfig();
        Config clansConfig = new Config("Clans");
        FileConfiguration cl = clansConfig.getConfig();
        
        String team = pd.getString(p.getUniqueId().toString() + ".Clan");
        // owner is dereferenced, so callers need a player who is in a clan whose Creator entry is
        // set. It is matched against the player name, not the UUID.
        String owner = cl.getString(team + ".Creator");
        
        if (owner.equals(p.getName())) {
            return true;
        } else {
        	return false;
        }
    }
    
	//Checking if player is admin of the clan he is currently in
  @SuppressWarnings("deprecation")
	public static boolean isAdmin(Player p, UUID uuid) {
		
		Config dataConfig = new Config("Data");
	    FileConfiguration pd = dataConfig.getConfig();
	    Config clansConfig = new Config("Clans");
	    FileConfiguration cl = clansConfig.getConfig();
	    
	    String team = pd.getString(p.getUniqueId().toString() + ".Clan");
	    // getStringList returns an empty list for a missing path, so a player without a clan is
	    // simply not an admin.
	    List<String> admin = cl.getStringList(team + ".isAdmin");
	    
	    if (admin.contains(p.getName())) {
	        return true;
	    } else {
	    	return false;
	    }
	}
    
  //Checking if player is a member of the clan he is currently in
  public static boolean isMember(Player p, Player target, UUID uuid) {
    
    Config clansConfig = new Config("Clans");
    FileConfiguration cl = clansConfig.getConfig();
    Config dataConfig = new Config("Data");
    FileConfiguration pd = dataConfig.getConfig();
    
    // The clan is the one recorded for uuid, and target's UUID must appear in that clan's members
    // list.
    String team = pd.getString(uuid.toString() + ".Clan");        
    // members holds UUID strings, so the target is looked up by its UUID.
    List<String> mem = cl.getStringList(team + ".members");
    
    if (mem.contains(target.getUniqueId().toString())) {
        return true;
    } else {
      return false;
    }
  }
  
  /**
   * Same check as isMember, taking HumanEntity arguments such as an inventory viewer.
   */
  public static boolean isMember2(HumanEntity p, HumanEntity target, UUID uuid) {
    
    Config clansConfig = new Config("Clans");
    FileConfiguration cl = clansConfig.getConfig();
    Config dataConfig = new Config("Data");
    FileConfiguration pd = dataConfig.getConfig();
    
    String team = pd.getString(uuid.toString() + ".Clan");
    // members holds UUID strings, so the target is looked up by its UUID.
    List<String> mem = cl.getStringList(team + ".members");
    
    if (mem.contains(target.getUniqueId().toString())) {
      return true;
    } else {
      return false;
    }
  }
	
	//Check if player has boomed
	public static boolean hasBoomed(Player player) {
		// A name never put in boom counts as not boomed.
		if (Clans.boom.containsKey(player.getName())) {
			return Clans.boom.get(player.getName()).booleanValue();
		} else {
			return false;
		}
	}
	
	/**
	 * Reads the zone flag kept by the claim title tasks; a name never put in inBuffer counts as
	 * outside the zone.
	 */
	public static boolean playerTagged_Buffer(Player player) {
		if (Clans.inBuffer.containsKey(player.getName())) {
			return Clans.inBuffer.get(player.getName()).booleanValue();
		} else {
			return false;
		}
	}
  
  //Check if player is in a clan
  @SuppressWarnings("deprecation")
	public static boolean isInClan(Player p, UUID uuid) {
		Config dataConfig = new Config("Data");
	    FileConfiguration pd = dataConfig.getConfig();
	    
	    // Being in a clan means only that Data has a Clan value for this UUID; the clan need not
	    // exist in Clans.
	    String team = pd.getString(uuid.toString() + ".Clan");
	    
	    if (team != null) {
	      return true;
	    } else {
	      return false;
	    }
	}
  
  
  //Setup economy
  public static boolean setupEconomy() {
      // Vault must be loaded and an Economy provider must be registered with the services manager.
      // On success the provider is stored in the plugin's eco field.
      if (Clans.getInstance().getServer().getPluginManager().getPlugin("Vault") == null) {
          return false;
      }
      RegisteredServiceProvider<Economy> rsp = Clans.getInstance().getServer().getServicesManager().getRegistration(Economy.class);
      if (rsp == null) {
          return false;
      }
      Clans.getInstance().eco = rsp.getProvider();
      return Clans.getInstance().eco != null;
  }
  
  //Check if member is promoted
  @SuppressWarnings("deprecation")
	public static boolean isPromoted(Player p, UUID uuid) {
    
    Config clansConfig = new Config("Clans");
    FileConfiguration cl = clansConfig.getConfig();
    Config dataConfig = new Config("Data");
    FileConfiguration pd = dataConfig.getConfig();
    
    String team = pd.getString(uuid.toString() + ".Clan");        
    // isPromoted holds player names, which are matched against p; the clan comes from uuid.
    List<String> promoted = cl.getStringList(team + ".isPromoted");
    
    if (promoted.contains(p.getName())) {
        return true;
    } else {
    	return false;
    }
  }
}
