// Stand-in for the game server's API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HumanEntity {
	public final String name;
	public final UUID uuid;

	// The same name always gets the same UUID, as on a server without accounts
	public HumanEntity(String name) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}
}
