package m.h.clans.util.claim;

import m.h.clans.yml.Config;

import org.bukkit.Location;

/**
 * Claims.yml holds one key per claimed chunk, "<world>,<chunkX>,<chunkZ>", with the owning clan's
 * name as its value.
 */
public class ClaimUtil {
	
	public static boolean isInClaim(Location loc) {
		// Reads Claims.yml from disk on every call.
		return new Config("Claims").getConfig().contains(getClaimID(loc));
	}
	
	// A chunk is 16 by 16 blocks
	public static String getClaimID(Location loc) {
		// >> 4 floors negative values too: block -1 is in chunk -1, and block 17 is in chunk 1.
		return loc.getWorld().getName() + "," + (loc.getBlockX() >> 4) + "," + (loc.getBlockZ() >> 4);
	}
	
	public static String getClaimOwner(String id) {
		return new Config("Claims").getConfig().getString(id);
	}
}
