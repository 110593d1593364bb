package m.h.clans.shield;

import m.h.clans.checks.Checks;

import org.bukkit.scheduler.BukkitRunnable;

//Raid shield timer: the shield is up by day and down at night
public class Activate extends BukkitRunnable {
	
	public static boolean raidShield = true;
	
	public void run() {
		// Rechecked on every run, so the shield follows dawn and dusk within one timer period.
		raidShield = Checks.isDay();
	}
}
