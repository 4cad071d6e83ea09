/*
 * Builds a 54-slot menu listing the files in the plugin's Music folder and opens it for the
 * player.
 */
package de.pelsatix.flash.musicplayer;

import de.pelsatix.api.KrokoAPI;
import de.pelsatix.flash.Flash;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Inv {

	public static void MusicPlayer(Player p) {
		File f = new File("plugins/" + Flash.main.getName() + "/Music");
		// listFiles gives null when the folder is missing, which the check below handles.
		File[] files = f.listFiles();
		Inventory inv = KrokoAPI.inv.createInv(54, "§6MusicPlayer");
		KrokoAPI.inv.fillInventory(inv, KrokoAPI.inv.createItem(Material.STAINED_GLASS_PANE, 1, 7, " "));
		if (files != null) {
			// Only the first 54 files fit. Each label is the file name with ".nbs" removed.
			for (int i = 0; i < files.length && i < inv.getSize(); i++) {
				inv.setItem(i, KrokoAPI.inv.createItem(Material.GOLD_RECORD, 1, 0, files[i].getName().replace(".nbs", "")));
			}
		}
		p.openInventory(inv);
	}

}
