// Stand-in for the game server's API.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	public T provider;

	public T getProvider() {
		return provider;
	}
}
