// Stand-in for the game server's API.
package org.bukkit.plugin;

public class PluginDescriptionFile {
	public final String name, description;

	public PluginDescriptionFile(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
