/*
 * Boots the clans plugin. onEnable publishes the running instance through a static field, wires
 * the clan command executor and tab completer, registers the chat and event listeners, starts the
 * Utils timers and clan chests, writes the default config and then hooks a Vault economy into eco.
 * The static boom and inBuffer maps are shared state keyed by player name, which Checks reads and
 * the claim title tasks write. onCommand handles the reload labels and relays the hq, vault and
 * rally labels to the matching c subcommand, run as the sender.
 */
package m.h.clans;

import java.util.HashMap;

import m.h.clans.checks.Checks;
import m.h.clans.commands.ClanCommand;
import m.h.clans.listener.Chat;
import m.h.clans.listener.Events;
import m.h.clans.util.Utils;
import m.h.clans.yml.Config;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Clans extends JavaPlugin implements Listener {
	
	public static String s = "§";
	public static HashMap<String, Boolean> boom = new HashMap<String, Boolean>();
	/**
	 * Per-player-name flag for the unclaimable square around 0,0. ClaimCheck and RaidCheck set it
	 * true on entering the square and false on leaving it, so the zone titles fire only on those
	 * transitions; a missing name reads as false.
	 */
	public static HashMap<String, Boolean> inBuffer = new HashMap<String, Boolean>();
    /**
     * Null until onEnable runs, so Checks.isInLimit and Checks.setupEconomy, which reach the
     * plugin through getInstance, only work after enabling.
     */
    public static Clans instance;
    public Economy eco = null;
	
	public static Clans getInstance() {return instance;}
	
	//Enabling and loading the plugin [[Commands, Configs, Listeners, Schedulers, Other]]
	public void onEnable() {
		instance = this;
		//[Loading Command Executor]
		getCommand("clan").setExecutor(new ClanCommand(this));
		// This is a second ClanCommand object, so the executor and the tab completer do not share
		// instance fields.
		getCommand("clan").setTabCompleter(new ClanCommand(this));
		//[Loading Listeners]
    	PluginManager pm = this.getServer().getPluginManager();
    	pm.registerEvents(new Chat(this), this);
    	pm.registerEvents(new Events(this), this);
    	//[Loading Timers]
    	Utils.runTimer();
    	Utils.setup();
    	Utils.runTimers();
		Utils.setupClanchests();
		//[Loading Configs]
		saveDefaultConfig();
		getLogger().info("Loaded clan data.");
    	getLogger().info("Loaded player data.");
    	// The description is used as a format string with the plugin name as its argument, so a %s
    	// in it becomes the name.
    	getLogger().info(String.format(getDescription().getDescription(), getDescription().getName()));
    	// On failure only a log line is added; eco stays null, and everything above has already
    	// run.
    	if (!Checks.setupEconomy() ) {
            getLogger().info("Economy Not found! Maybe Vault isn't installed?");
            return;
    	}
    	
	}   	
	//Saving plugin data upon shutdown [[Server stops, Plugin reloads, Other]]
	public void onDisable() {
		if (!Utils.menus.isEmpty()) {
			Utils.saveInvs();
		}
		Events.isInside.clear();
    	getLogger().info("Saved clan data.");
    	getLogger().info("Saved player data.");
	}

	//Commands that can be executed
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//[Player Commands]
		// Null for the console, which only reloads
		Player p = sender instanceof Player ? (Player) sender : null;
		Config claimsConfig = new Config("Claims");		
		Config clansConfig = new Config("Clans");
		Config dataConfig = new Config("Data");
		//[Reload]
		if (label.equalsIgnoreCase("clanload") || label.equalsIgnoreCase("cl")) {
			// The permission is checked on sender rather than p, so the console can reload too.
			if (!sender.hasPermission("clans.reload")) {
				Utils.msg(sender, ClanCommand.pref + "You are not authorized!");
				return true;
			}
			claimsConfig.reload();
			clansConfig.reload();
			dataConfig.reload();
			reloadConfig();
			if (!getConfig().getBoolean("Clans.Allow-Monster-Loot")) {
	        	Utils.msg(sender, ClanCommand.pref + "&8&oAlas, the monsters no longer drop poop...");
	        }
			Utils.msg(sender, ClanCommand.pref + "Reloaded all data files, you may continue.");
		  	return true;
		//[Home Command]
		} else if (label.equalsIgnoreCase("hq")) {
			Bukkit.dispatchCommand(p, "c hq");
			return true;
		//[Vault Command]
		} else if (label.equalsIgnoreCase("vault")) {
			Bukkit.dispatchCommand(p, "c vault");
			return true;
		//[Rally Command]
		} else if (label.equalsIgnoreCase("rally")) {
			Bukkit.dispatchCommand(p, "c rally");
			return true;
		}
		// Unmatched labels still return true, so Bukkit never prints the command's usage message.
		return true;
	}
}
