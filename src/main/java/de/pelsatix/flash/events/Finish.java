/*
 * Detects a player standing on a wooden pressure plate above wool during INGAME and records them
 * in the static winer list in finishing order. The first finisher cuts the remaining game time to
 * 30 seconds, and later finishers are announced with their place. Once the list is as large as the
 * online player count, the game time is zeroed and the restart countdown starts.
 */
package de.pelsatix.flash.events;

import de.pelsatix.flash.Flash;
import de.pelsatix.flash.Gamestate;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Finish implements Listener {

	public static ArrayList<Player> winer = new ArrayList<>();
	
	public void winDetector(Player p) {
		if (Flash.main.state == Gamestate.INGAME) {
			if (winer.size() == 0) {
					Bukkit.broadcastMessage(Flash.prefix + Flash.main.winner.replace("%player%", p.getName()));
					winer.add(p);
					Flash.main.cd.ingame = 30;
			} else {
				winer.add(p);
				Bukkit.broadcastMessage(Flash.prefix + Flash.main.winners.replace("%player%", p.getName()).replace("%num%", "" + winer.size()));
			}
			// The count is compared with all online players, not only the playing list.
			if (winer.size() == Bukkit.getOnlinePlayers().size()) {
				Flash.main.cd.ingame = 0;
				Flash.main.cd.startRestartCD();
			}
		}

	}
	
	@EventHandler
	public void onFinish(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		if(Flash.main.state == Gamestate.INGAME) {
			// Without this check, every later move on the plate would count the same player again.
			if(!winer.contains(p)) {
				if(e.getPlayer().getLocation().getBlock().getType() == Material.WOOD_PLATE && p.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.WOOL) {
					winDetector(p);
					p.playEffect(p.getLocation(), Effect.FIREWORK_SHOOT, 3);
					p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_BLAST, 3, 2);
				}
			}
		}
	}

}
