/*
 * Tracks which checkpoint each player last reached during a game and respawns them there. A move
 * onto a stone pressure plate sitting on a furnace, while the state is INGAME, finds the
 * highest-priority WorldGuard region at the destination. That region is matched by id, ignoring
 * case, against plugin.regions, and the match is recorded under the player's name in
 * plugin.regionassc. A respawn during the game then uses that record while the region is still
 * listed. The checkpoint command reads the same map for teleports and clears it on reload.
 */
package de.pelsatix.flash.checkpoints;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.pelsatix.flash.Flash;
import de.pelsatix.flash.Gamestate;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class CPPlayerListener implements Listener {
	public Flash plugin;
	
	public CPPlayerListener(Flash plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * MONITOR runs after all other priorities, so the cancelled check below sees the final outcome
	 * of the move.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerMove(PlayerMoveEvent event) {
		final Player p = event.getPlayer();
		
		// The plate and furnace are tested at the player's own location, while the region lookup
		// below uses event.getTo().
		if(p.getLocation().getBlock().getType() == Material.STONE_PLATE &&
				
				p.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.FURNACE &&
				
				Flash.main.state == Gamestate.INGAME) {
			
			if(event.isCancelled()) {
				return;
			}
			

			ProtectedRegion protectedRegion = GetRegionWithHighestPriority(event.getTo());
			
			if(protectedRegion == null) {
				return;
			}
			CPRegion currentRegion = plugin.regionassc.get(event.getPlayer().getName());
			for(CPRegion targetRegion : plugin.regions) {
				if(targetRegion.RegionName.equalsIgnoreCase(protectedRegion.getId())) {
					// Reaching the checkpoint already recorded returns without a broadcast, so
					// standing on the plate does not repeat the message.
					if(currentRegion == targetRegion) {
						return;
					}
					plugin.regionassc.put(event.getPlayer().getName(), targetRegion);
					// For region id "checkpoint3", %cp% becomes "3", and %mcp% is the number of
					// configured checkpoints.
					Bukkit.broadcastMessage(Flash.prefix +
							Flash.main.checkpoint.replace("%player%", event.getPlayer().getName()).replace("%cp%", protectedRegion.getId().replace("checkpoint", "")).replace("%mcp%", Flash.main.regions.size() + ""));
					return;
				}
			}
		}
	
		
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		if(Flash.main.state == Gamestate.INGAME) {
			
			CPRegion currentRegion = plugin.regionassc.get(event.getPlayer().getName());
			
			// The contains check drops a record whose definition was removed by unset, so the
			// default respawn location is kept.
			if(currentRegion != null && plugin.regions.contains(currentRegion)) {
				event.setRespawnLocation(currentRegion.RespawnLocation);
				event.getPlayer().sendMessage(Flash.prefix + Flash.main.respawn);
			}
		}
	}
	
	/**
	 * Returns the applicable region with the strictly greatest priority, or null when none
	 * applies; with priorities 0, 5, 5 the first 5 wins, because ties do not replace it.
	 */
	public ProtectedRegion GetRegionWithHighestPriority(Location loc) {
		ProtectedRegion output = null;
		// Starting at the lowest int lets the first region always win the comparison.
		int Prio = Integer.MIN_VALUE;
		
		for(ProtectedRegion reg : plugin.getWorldGuard().getRegionManager(loc.getWorld()).getApplicableRegions(loc)) {
			
			if(reg.getPriority() > Prio) {
				output = reg;
				Prio = reg.getPriority();
			}
		}
		
		return output;
	}
}
