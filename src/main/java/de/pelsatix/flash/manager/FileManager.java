/*
 * Loads the plug-in's config.yml, saves the current min and max as defaults for missing keys, and
 * reads both back into Flash.main.
 */
package de.pelsatix.flash.manager;

import de.pelsatix.flash.Flash;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public File file;
	public FileConfiguration cfg;

	public FileManager() {
		file = new File("plugins/" + Flash.main.getName(), "config.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
	}

	public void register() {
		// copyDefaults makes save write missing keys; values already in the file win.
		cfg.options().copyDefaults(true);
		cfg.addDefault("MinPlayers", Flash.main.min);
		cfg.addDefault("MaxPlayers", Flash.main.max);
		saveCfg();

		Flash.main.min = cfg.getInt("MinPlayers");
		Flash.main.max = cfg.getInt("MaxPlayers");
	}

	public void saveCfg() {
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
