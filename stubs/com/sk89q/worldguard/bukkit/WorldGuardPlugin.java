// Stand-in for WorldGuard 6: the plug-in that keeps each world's regions.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.GlobalRegionManager;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final GlobalRegionManager regions = new GlobalRegionManager();

	public GlobalRegionManager getGlobalRegionManager() {
		return regions;
	}

	public RegionManager getRegionManager(World world) {
		return regions.get(world);
	}
}
