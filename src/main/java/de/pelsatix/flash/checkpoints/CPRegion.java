/*
 * Pairs a WorldGuard region name with its checkpoint respawn location.
 */
package de.pelsatix.flash.checkpoints;

import org.bukkit.Location;

public class CPRegion {
	public String RegionName;
	public Location RespawnLocation;
}
