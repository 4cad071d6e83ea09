// Stand-in for the Bukkit API.
package org.bukkit.event;

/** In the order the handlers run. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
