/*
 * Cancels every move of a player listed in Countdown.freezer, which holds them in place during the
 * game-start freeze that Countdown fills and empties.
 */
package de.pelsatix.flash.events;

import de.pelsatix.flash.countdowns.Countdown;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Freeze implements Listener {

	@EventHandler
	public void onFreeze(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		if(Countdown.freezer.contains(p)) {
			e.setCancelled(true);
		}
	}
	
}
