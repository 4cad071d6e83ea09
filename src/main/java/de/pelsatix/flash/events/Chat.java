/*
 * Rebroadcasts chat from players in the playing list with the prefix and a green name, then
 * cancels the original message; in premium mode "<3" becomes a pink heart, and other players' chat
 * passes through unchanged.
 */
package de.pelsatix.flash.events;

import de.pelsatix.flash.Flash;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();

		if (Flash.main.playing.contains(p)) {
			if (Flash.isPremium) {
				Bukkit.broadcastMessage(Flash.prefix + "§a" + p.getDisplayName() + "§7: §7" + e.getMessage().replace("<3", "§d❤§7"));
				
			} else {
				Bukkit.broadcastMessage(Flash.prefix + "§a" + p.getDisplayName() + "§7: §7" + e.getMessage());
			}
			e.setCancelled(true);
		}

	}

}
