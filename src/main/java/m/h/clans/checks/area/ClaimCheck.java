/*
 * Repeating task that, for each online player, compares the claim under them with the clan last
 * recorded in Events.isInside and shows a title only when that changes. The title is the clan's
 * tag after # or its name, green for the player's own clan and red otherwise, with the description
 * below. Stepping out of a claim shows a Wilderness title. Only a player outside any claim who was
 * already outside reaches the last block, which uses Clans.inBuffer to mark entering and leaving
 * the square from Checks.isInLimit.
 */
package m.h.clans.checks.area;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.listener.Events;
import m.h.clans.util.Strings;
import m.h.clans.util.TitleAPI;
import m.h.clans.util.claim.ClaimUtil;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

//Shows titles to players entering or leaving claims and the spawn buffer zone
public class ClaimCheck extends BukkitRunnable {
	
	TitleAPI titleAPI;
	
	@Override
	public void run() {

      for (Player p : Bukkit.getOnlinePlayers()) {
		  // Both files are reread for each player on each run.
		  Config dataConfig = new Config("Data");
		  FileConfiguration pd = dataConfig.getConfig();
		  Config clansConfig = new Config("Clans");
		  FileConfiguration fc = clansConfig.getConfig();
          
          // A player in a claim but absent from isInside has just come from outside, so one of the
          // title blocks below runs.
          if (ClaimUtil.isInClaim(p.getLocation()) && !Events.isInside.containsKey(p)) {
              String clanName = ClaimUtil.getClaimOwner(ClaimUtil.getClaimID(p.getLocation()));
              String newtag = fc.getString(clanName + ".Tag");
              if (newtag != null) {
              // isInClan is checked first, so the Clan value is non-null before equals is called
              // on it.
              if (Checks.isInClan(p, p.getUniqueId()) && pd.getString(p.getUniqueId().toString() + ".Clan").equals(clanName)) {
                  // sendTitle times are in ticks: 20 fade-in, 40 stay and 20 fade-out, which is
                  // about one, two and one second.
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
              // Recording the clan lets later runs skip the title while the player stays in claims
              // of the same clan.
              Events.isInside.put(p, clanName);
              continue;
          } else if (ClaimUtil.isInClaim(p.getLocation()) && Events.isInside.containsKey(p)) {
              String clanName = ClaimUtil.getClaimOwner(ClaimUtil.getClaimID(p.getLocation()));
              String newtag = fc.getString(clanName + ".Tag");
              // If the clan matches the recorded one, nothing is shown, even when this is another
              // claim of that clan. Crossing into a different clan's claim falls through and shows
              // that clan's title.
              if (Events.isInside.get(p).equals(clanName)) {
                  continue;
              }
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
              Events.isInside.put(p, clanName);
              continue;
          } else if (!ClaimUtil.isInClaim(p.getLocation()) && Events.isInside.containsKey(p)) {
              p.sendTitle(Strings.colorize("&4&lWilderness"), Strings.colorize("&7Tread carefully."), 20, 40, 20);
              // Removing the entry makes the next claim entry take the first branch again.
              Events.isInside.remove(p);
              continue;
          }
          
         //Entering or leaving the unclaimable zone around 0,0
         if (!ClaimUtil.isInClaim(p.getLocation())) {
         if (!Checks.isInLimit(p)) {
         // Titles fire only when the flag changes, so moving around inside or outside the square
         // shows nothing.
         if (Checks.playerTagged_Buffer(p)) {
         Clans.inBuffer.put(p.getName(), false);
         p.sendTitle(Strings.colorize("&4&lWilderness"), Strings.colorize("&7Tread carefully."), 20, 40, 20);
         }  
         } else {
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
