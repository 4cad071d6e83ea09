/*
 * Rescues any player whose Y is -3 or lower, in any game state, by teleporting them to their
 * checkpoint region's respawn location. They go to the map spawn if they have no region or it is
 * no longer registered. They then get a respawn message and a shield-break sound.
 */
package de.pelsatix.flash.events;

import de.pelsatix.flash.Flash;
import de.pelsatix.flash.checkpoints.CPRegion;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Void implements Listener {

	@EventHandler
	public void onFall(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (p.getLocation().getY() <= -3) {
			// This is called with the move's destination before the player's region is looked up
			// in regionassc.
			Flash.main.listener.GetRegionWithHighestPriority(e.getTo());
			CPRegion toport = Flash.main.regionassc.get(e.getPlayer().getName());
			if (toport != null && Flash.main.regions.contains(toport)) {
				p.teleport(toport.RespawnLocation);
			} else {
				p.teleport(Flash.main.lm.getSpawn());
			}
			p.sendMessage(Flash.prefix + Flash.main.respawn);
			p.playSound(p.getLocation(), Sound.ITEM_SHIELD_BREAK,1,1);
		}
	}

}
