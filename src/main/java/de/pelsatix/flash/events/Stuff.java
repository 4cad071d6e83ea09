/*
 * Locks the world down: hunger, achievements, item drops, entity spawns, fire, burning, growth,
 * spread, forming and entity block changes are always cancelled. Damage depends on the game state.
 * Block breaking and placing are allowed only for players in build.build. The server list shows
 * the state, and in premium mode a full server can admit flash.kick holders by kicking someone.
 */
package de.pelsatix.flash.events;

import de.pelsatix.flash.Flash;
import de.pelsatix.flash.Gamestate;
import de.pelsatix.flash.cmds.build;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockMultiPlaceEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class Stuff implements Listener {

	@EventHandler
	public void onFall(EntityDamageEvent e) {
		// During INGAME only fall damage is blocked; LOBBY and RESTARTING block all damage, and
		// any other state lets damage through.
		if (Flash.main.state == Gamestate.INGAME) {
			if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
				e.setCancelled(true);
			} else {
				e.setCancelled(false);
			}
		} else if (Flash.main.state == Gamestate.LOBBY || Flash.main.state == Gamestate.RESTARTING) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}

	@EventHandler
	public void Achievement(PlayerAchievementAwardedEvent e) {
		e.setCancelled(true);
	}

	public static ArrayList<Player> bug = new ArrayList<>();

	@EventHandler
	public void onChangeBlock(EntityChangeBlockEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onSpread(BlockSpreadEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onForm(BlockFormEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onGrow(BlockGrowEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		// Each known state gets its own MOTD. In any other state the MOTD is left as it is, but
		// the max player count is still set.
		if (Flash.main.state == Gamestate.INGAME) {
			e.setMotd("§6Ingame");
		} else if (Flash.main.state == Gamestate.LOBBY) {
			e.setMotd("§2Lobby");
		} else if (Flash.main.state == Gamestate.RESTARTING) {
			e.setMotd("§4Restart");
		}
		e.setMaxPlayers(Flash.main.max);
	}

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onLog(PlayerLoginEvent e) {
		Player p = e.getPlayer();

		// Only in premium mode, on a full server, is a player holding flash.kick let in. If the
		// online count is at the maximum, the first online player who is neither op nor a
		// flash.kick holder is kicked with an empty message.
		if (Flash.isPremium) {
			if (e.getResult() == PlayerLoginEvent.Result.KICK_FULL) {
				if (p != null) {
					if (p.hasPermission("flash.kick")) {
						e.allow();
						// This deprecated call returns the online players as an array, hence the
						// suppressed warning.
						Player[] pList = Bukkit._INVALID_getOnlinePlayers();
						if (pList != null) {
							if (pList.length >= Bukkit.getMaxPlayers()) {
								// Make room by kicking the first player without the kick-protection permission
								for (Player pl : pList) {
									if (!pl.isOp() && !pl.hasPermission("flash.kick")) {
										pl.kickPlayer("");
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void Gras(BlockSpreadEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void Ignite(BlockIgniteEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		// Explicitly un-cancelling for builders also overrides a cancel set by an earlier handler.
		if (!build.build.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		if (!build.build.contains(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}

	@EventHandler
	public void onBlockBurn(BlockBurnEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onBlockMultiPlace(BlockMultiPlaceEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void FoodLevel(FoodLevelChangeEvent e) {
		// The food level never changes, so the values set at join and game start stay in place.
		e.setCancelled(true);
	}

	@EventHandler
	public void onSpawn(EntitySpawnEvent e) {
		e.setCancelled(true);
	}

}
