// Stand-in for the game server's API.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent {
	public final Object entity;
	public final List<ItemStack> drops;

	public EntityDeathEvent(Object entity, List<ItemStack> drops) {
		this.entity = entity;
		this.drops = drops;
	}

	/**
	 * Bukkit returns a LivingEntity, not Object.
	 */
	public Object getEntity() {
		return entity;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}
}
