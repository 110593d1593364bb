package m.h.clans.yml;

import java.io.File;
import java.io.IOException;

import m.h.clans.Clans;
import m.h.clans.util.Utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One data file, <name>.yml, in the plugin's data folder; it is read when opened, so each new
 * Config sees what was saved last.
 */
public class Config {
	
	private final File file;
	private YamlConfiguration config;
	
	public Config(String name) {
		file = new File(Clans.getInstance().getDataFolder(), name + ".yml");
		// loadConfiguration gives an empty config for a missing file, so opening one never fails.
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed save is only logged; the caller is not told, and the change exists only in
			// memory.
			Utils.logConfigError(file.getName());
		}
	}
	
	public void reload() {
		// Rereads the file and drops any unsaved changes.
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public boolean exists() {
		return file.exists();
	}
}
