package m.h.clans.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.h.clans.Clans;
import m.h.clans.checks.area.ClaimCheck;
import m.h.clans.checks.area.RaidCheck;
import m.h.clans.shield.Activate;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Utils {
	
	/**
	 * Clan name to the clan's shared vault; written to Clans.yml on disable.
	 */
	public static HashMap<String, Inventory> menus = new HashMap<String, Inventory>();
	
	public static void msg(CommandSender p, String text) {
		p.sendMessage(Strings.colorize(text));
	}
	
	public static void logConfigError(String file) {
		Clans.getInstance().getLogger().warning("Could not read or write " + file + "!");
	}
	
	//Creating the data files that are not there yet
	public static void setup() {
		// Saving an empty config creates the missing file.
		for (String name : new String[] {"Data", "Clans", "Claims"}) {
			Config config = new Config(name);
			if (!config.exists()) {
				config.saveConfig();
			}
		}
	}
	
	//Raid shield timer, every second
	public static void runTimer() {
		// Starts at once and repeats every 20 ticks, one second at the normal tick rate.
		new Activate().runTaskTimer(Clans.getInstance(), 0, 20);
	}
	
	//Claim title timer, every second: RaidCheck while raids are enabled, else ClaimCheck
	public static void runTimers() {
		// The choice is made once, so a change to Raids.Enabled takes effect only after a restart.
		if (Clans.getInstance().getConfig().getBoolean("Raids.Enabled")) {
			new RaidCheck().runTaskTimer(Clans.getInstance(), 0, 20);
		} else {
			new ClaimCheck().runTaskTimer(Clans.getInstance(), 0, 20);
		}
	}
	
	//Loading each clan's vault from Clans.yml
	public static void setupClanchests() {
		// Cleared first, so a reload drops the vaults of clans removed since.
		menus.clear();
		Config clans = new Config("Clans");
		for (String clan : clans.getConfig().getKeys(false)) {
			List<?> items = clans.getConfig().getList(clan + ".Vault");
			if (items != null) {
				// A clan with no saved Vault gets no vault here; it is created on its first /c
				// vault.
				menus.computeIfAbsent(clan, Utils::newVault).setContents(items.toArray(new ItemStack[0]));
			}
		}
	}
	
	public static Inventory newVault(String clan) {
		// 27 slots, three rows. The title is the clan name plus " Vault".
		return Bukkit.createInventory(null, 27, clan + " Vault");
	}
	
	//Writing each clan's vault to Clans.yml
	public static void saveInvs() {
		Config clans = new Config("Clans");
		for (Map.Entry<String, Inventory> vault : menus.entrySet()) {
			// The whole contents array is stored, so each item keeps its slot.
			clans.getConfig().set(vault.getKey() + ".Vault", Arrays.asList(vault.getValue().getContents()));
		}
		clans.saveConfig();
	}
}
