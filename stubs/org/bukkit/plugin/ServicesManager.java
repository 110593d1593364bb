// Stand-in for the game server's API.
package org.bukkit.plugin;

// No plug-in here offers a service, so there is never a registration
public class ServicesManager {
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return null;
	}
}
