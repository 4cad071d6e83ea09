/*
 * Handles the player lifecycle. A join during LOBBY adds the player to playing and resets them for
 * the lobby, while a join in any other state is kicked. A quit removes the player from playing and
 * strips speed and weakness. A respawn during INGAME sends a playing player to their checkpoint
 * region.
 */
package de.pelsatix.flash.events;

import de.pelsatix.flash.Flash;
import de.pelsatix.flash.Gamestate;
import de.pelsatix.flash.checkpoints.CPRegion;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class JoinAndQuit implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		if (Flash.main.state == Gamestate.LOBBY) {
			if (!Flash.main.playing.contains(p)) {
				Flash.main.playing.add(p);
			}
			// Because this uses ==, the lobby countdown is requested only when the count reaches
			// exactly min. startLobbyCD ignores repeat calls through its lobbystarted flag.
			if (Bukkit.getOnlinePlayers().size() == Flash.main.min) {
				Flash.main.cd.startLobbyCD();
			}
			p.teleport(Flash.main.lm.getLocation("Lobby"));
			Flash.main.utils.clearPlayer(p);
			Flash.main.utils.getLobbyItems(p);
			// Players with flash.yt get extra items on top of the normal lobby items.
			if(p.hasPermission("flash.yt")) {
				Flash.main.utils.getYTLobbyItems(p);
			} 
			p.setGameMode(GameMode.ADVENTURE);
			p.setLevel(0);
			// The duration of 120000000 ticks and amplifier 100 keep weakness active for the whole
			// round.
			p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 120000000, 100, false, false));
			p.setExp(0);
			p.setHealth(20);
			p.setFoodLevel(20);
			p.setBedSpawnLocation(p.getLocation());
			e.setJoinMessage(Flash.prefix + Flash.main.join.replace("%player%", p.getName()));
		} else {
			p.kickPlayer(Flash.main.kick);
		}

	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();

			Flash.main.playing.remove(p);
			p.removePotionEffect(PotionEffectType.SPEED);
			p.removePotionEffect(PotionEffectType.WEAKNESS);
			
			e.setQuitMessage(Flash.prefix + Flash.main.quit.replace("%player%", p.getName()));
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		if(Flash.main.state == Gamestate.INGAME) {
			if(Flash.main.playing.contains(e.getPlayer())) {
				// regionassc maps a player name to a checkpoint region. The region is used only
				// while it is still in the regions list; otherwise the player goes to the map
				// spawn.
				CPRegion toport = Flash.main.regionassc.get(e.getPlayer().getName());
				if (toport != null && Flash.main.regions.contains(toport)) {
					e.setRespawnLocation(toport.RespawnLocation);
				} else {
					e.setRespawnLocation(Flash.main.lm.getSpawn());
				}
				// The walk speed is applied again after each respawn.
				e.getPlayer().setWalkSpeed(Flash.speed);
			}
		}
	}
}
