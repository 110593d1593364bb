/*
 * Shows per-player claim titles like ClaimCheck but also reads Activate.raidShield. With the
 * shield off, entering a claim shows the clan name with a RAIDABLE subtitle, green for the
 * player's own clan and red otherwise. With the shield on, the subtitle is the clan's description,
 * and the tag after # is used only on a first entry from outside. Events.isInside records the last
 * clan, so titles appear only when it changes. Players outside claims get the same Wilderness and
 * spawn-zone titles, driven by Clans.inBuffer.
 */
package m.h.clans.checks.area;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.listener.Events;
import m.h.clans.shield.Activate;
import m.h.clans.util.Strings;
import m.h.clans.util.TitleAPI;
import m.h.clans.util.claim.ClaimUtil;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

//Shows claim titles, marking claims as raidable while the raid shield is off
public class RaidCheck extends BukkitRunnable {
	
	TitleAPI titleAPI;
	
	public void run() {
		for (Player p : Bukkit.getOnlinePlayers()) {
		  // Both files are reread for each player on each run.
		  Config dataConfig = new Config("Data");
		  FileConfiguration pd = dataConfig.getConfig();
		  Config clansConfig = new Config("Clans");
		  FileConfiguration fc = clansConfig.getConfig();
	          
	          if (ClaimUtil.isInClaim(p.getLocation()) && !Events.isInside.containsKey(p)) {
	              String clanName = ClaimUtil.getClaimOwner(ClaimUtil.getClaimID(p.getLocation()));
	              String newtag = fc.getString(clanName + ".Tag");
	              // The shield state is read once into shield for this branch. The two tests below
	              // are opposites, so exactly one title block runs.
	              boolean shield = Activate.raidShield;
	              if (!shield) {
	              // isInClan guards the Clan value from being null before equals is called on it.
	              if (Checks.isInClan(p, p.getUniqueId()) && pd.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
	                  p.sendTitle(Strings.colorize("&a&l" + clanName), Strings.colorize("&r&4&lRAIDABLE"), 20, 40, 20);
	              } else {
	                  p.sendTitle(Strings.colorize("&c&l" + clanName), Strings.colorize("&r&4&lRAIDABLE"), 20, 40, 20);
	              }
	              }
	              if (shield) {
	              // The tag only applies while the shield is up; a raidable claim shows the plain
	              // clan name.
	              if (newtag != null) {
	              if (Checks.isInClan(p, p.getUniqueId()) && pd.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
	                  p.sendTitle(Strings.colorize("&7#&a&l" + newtag), Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
	              } else {
	                  p.sendTitle(Strings.colorize("&7#&c&l" + newtag), Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
	              }
	              }
	              if (newtag == null) {
	              if (Checks.isInClan(p, p.getUniqueId()) && pd.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
	                  p.sendTitle(Strings.colorize("&a&l" + clanName), Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
	              } else {
	                  p.sendTitle(Strings.colorize("&c&l" + clanName), Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
	              }
	              }
	              }
	              // The clan is stored whatever the shield state. A shield change alone therefore
	              // does not bring back a title while the player stays in the same clan's claim.
	              Events.isInside.put(p, clanName);
	              continue;
	          } else if (ClaimUtil.isInClaim(p.getLocation()) && Events.isInside.containsKey(p)) {
	              String clanName = ClaimUtil.getClaimOwner(ClaimUtil.getClaimID(p.getLocation()));
	              // If the clan matches the recorded one, nothing is shown.
	              if (Events.isInside.get(p).equals(clanName)) {
	                  continue;
	              }
	              if (!Activate.raidShield) {
	              if (Checks.isInClan(p, p.getUniqueId()) && pd.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
	                  p.sendTitle(Strings.colorize("&a&l" + clanName), Strings.colorize("&r&4&lRAIDABLE"), 20, 40, 20);
	              } else {
	                  p.sendTitle(Strings.colorize("&c&l" + clanName), Strings.colorize("&r&4&lRAIDABLE"), 20, 40, 20);
	              }
	              }
	              // This branch does not read the tag, so moving between two clans' claims shows
	              // the clan name even when a Tag is set.
	              if (Activate.raidShield) {
	              if (Checks.isInClan(p, p.getUniqueId()) && pd.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
	                  p.sendTitle(Strings.colorize("&a&l" + clanName), Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
	              } else {
	                  p.sendTitle(Strings.colorize("&c&l" + clanName), Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
	              }
	              }
	              Events.isInside.put(p, clanName);
	              continue;
	          } else if (!ClaimUtil.isInClaim(p.getLocation()) && Events.isInside.containsKey(p)) {
	              p.sendTitle(Strings.colorize("&4&lWilderness"), Strings.colorize("&7Tread carefully."), 20, 40, 20);
	              // Removing the entry makes the next claim entry go through the first branch
	              // again.
	              Events.isInside.remove(p);
	              continue;
	          }
	          
	         //Entering or leaving the unclaimable zone around 0,0
	         if (!ClaimUtil.isInClaim(p.getLocation())) {
	         if (!Checks.isInLimit(p)) {
	         if (Checks.playerTagged_Buffer(p)) {
	         Clans.inBuffer.put(p.getName(), false);
	         p.sendTitle(Strings.colorize("&4&lWilderness"), Strings.colorize("&7Tread carefully."), 20, 40, 20);
	         }  
	         } else {
	         // The configured Claims.Title and Claims.Sub-title appear once on entering the
	         // square; leaving it shows Wilderness once.
	         if (!Checks.playerTagged_Buffer(p)) {
	         Clans.inBuffer.put(p.getName(), true);
	         String title = Clans.getInstance().getConfig().getString("Claims.Title");
	         String subtitle = Clans.getInstance().getConfig().getString("Claims.Sub-title");
	         p.sendTitle(Strings.colorize(title), Strings.colorize(subtitle), 20, 40, 20);
	         }
	         }
	         }

	      }
	}

}
