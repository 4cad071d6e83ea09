/*
 * Stores named Locations in locs.yml under the plugin folder, each as a section holding world
 * name, x, y, z, yaw and pitch. setLocation and getLocation take any section name, while setSpawn
 * and getSpawn use the fixed "Spawn" section. Every setter saves at once, and mapTeleport sends
 * each player in Flash.main.playing to the stored spawn.
 */
package de.pelsatix.flash.manager;

import de.pelsatix.flash.Flash;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocationManager {

	public File file;
	public FileConfiguration cfg;

	public LocationManager() {
		file = new File("plugins/" + Flash.main.getName(), "locs.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * loc must have a world, because its name is stored.
	 */
	public void setLocation(String name, Location loc) {
		cfg.set(name + ".world", loc.getWorld().getName());
		cfg.set(name + ".x", loc.getX());
		cfg.set(name + ".y", loc.getY());
		cfg.set(name + ".z", loc.getZ());
		cfg.set(name + ".yaw", loc.getYaw());
		cfg.set(name + ".pitch", loc.getPitch());
		saveCfg();
	}

	public Location getLocation(String name) {
		try {
			World w = Bukkit.getWorld(cfg.getString(name + ".world"));
			double x = cfg.getDouble(name + ".x");
			double y = cfg.getDouble(name + ".y");
			double z = cfg.getDouble(name + ".z");
			Location loc = new Location(w, x, y, z);
			// Yaw and pitch are read with getInt, so a stored yaw of 91.7 comes back as 91.
			loc.setYaw(cfg.getInt(name + ".yaw"));
			loc.setPitch(cfg.getInt(name + ".pitch"));
			return loc;
		} catch (Exception ex) {
			// Any exception while reading returns the point 0, 0, 0 in the first loaded world
			// instead.
			return new Location(Bukkit.getWorlds().get(0), 0, 0, 0);
		}
	}

	public void setSpawn(Location loc) {
		String name = "Spawn";
		cfg.set(name + ".world", loc.getWorld().getName());
		cfg.set(name + ".x", loc.getX());
		cfg.set(name + ".y", loc.getY());
		cfg.set(name + ".z", loc.getZ());
		cfg.set(name + ".yaw", loc.getYaw());
		cfg.set(name + ".pitch", loc.getPitch());
		saveCfg();
	}

	/**
	 * Reads the section written by setSpawn.
	 */
	public Location getSpawn() {
		String name = "Spawn";
		World w = Bukkit.getWorld(cfg.getString(name + ".world"));
		double x = cfg.getDouble(name + ".x");
		double y = cfg.getDouble(name + ".y");
		double z = cfg.getDouble(name + ".z");
		Location loc = new Location(w, x, y, z);
		loc.setYaw(cfg.getInt(name + ".yaw"));
		loc.setPitch(cfg.getInt(name + ".pitch"));
		return loc;
	}

	public void saveCfg() {
		try {
			cfg.save(file);
		} catch (IOException e) {
		}
	}

	public void mapTeleport() {
		for (Player alive : Flash.main.playing) {
			// getSpawn runs again for each player, so the section is read once per teleport.
			alive.teleport(getSpawn());
		}
	}
}
