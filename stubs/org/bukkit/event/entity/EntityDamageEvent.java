// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/**
 * No entity or damage, unlike Bukkit.
 */
public class EntityDamageEvent extends Event {
	public enum DamageCause {
		FALL, ENTITY_ATTACK
	}

	private final DamageCause cause;

	public EntityDamageEvent(DamageCause cause) {
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}
}
