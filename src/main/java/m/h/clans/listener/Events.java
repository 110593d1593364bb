package m.h.clans.listener;

import java.util.HashMap;

import m.h.clans.Clans;
import m.h.clans.yml.Config;

import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {
	
	/**
	 * The claim each player was last seen in by the title tasks, by clan name.
	 */
	public static HashMap<Player, String> isInside = new HashMap<Player, String>();
	
	public Events(Clans pl) {
	}
	
	//A player's first join starts in global chat
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Config dataConfig = new Config("Data");
		String path = e.getPlayer().getUniqueId().toString() + ".Chat";
		// Only set when no Chat value exists, so a mode chosen earlier survives rejoining.
		if (!dataConfig.getConfig().contains(path)) {
			dataConfig.getConfig().set(path, "GLOBAL");
			dataConfig.saveConfig();
		}
	}
	
	//Monsters drop nothing while Allow-Monster-Loot is false
	@EventHandler
	public void onDeath(EntityDeathEvent e) {
		// Only Monster entities lose their drops; other entities keep theirs.
		if (e.getEntity() instanceof Monster && !Clans.getInstance().getConfig().getBoolean("Clans.Allow-Monster-Loot")) {
			e.getDrops().clear();
		}
	}
}
