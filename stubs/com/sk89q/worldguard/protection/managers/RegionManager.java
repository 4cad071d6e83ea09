// Stand-in for WorldGuard 6: one world's regions by id.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

public class RegionManager {
	private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

	public void addRegion(ProtectedRegion region) {
		regions.put(region.getId(), region);
	}

	public ProtectedRegion getRegion(String id) {
		return regions.get(id.toLowerCase());
	}

	/**
	 * This set lists regions in the order they were added; WorldGuard's applicable set sorts them
	 * by priority, highest first.
	 */
	public ApplicableRegionSet getApplicableRegions(Location location) {
		return at(location.getX(), location.getY(), location.getZ())::iterator;
	}

	public List<String> getApplicableRegionsIDs(Vector position) {
		List<String> ids = new ArrayList<>();
		for (ProtectedRegion region : at(position.getX(), position.getY(), position.getZ())) {
			ids.add(region.getId());
		}
		return ids;
	}

	private List<ProtectedRegion> at(double x, double y, double z) {
		List<ProtectedRegion> found = new ArrayList<>();
		for (ProtectedRegion region : regions.values()) {
			if (region.contains(x, y, z)) {
				found.add(region);
			}
		}
		return found;
	}
}
