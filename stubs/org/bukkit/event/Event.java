// Stand-in for the Bukkit API.
package org.bukkit.event;

/** The base of every event here; all of them can be cancelled (in Bukkit those that implement Cancellable). */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
