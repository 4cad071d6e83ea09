/*
 * Puts the hotbar items of each phase into a player's inventory, built by KrokoAPI with display
 * names from Flash.main; Items later tells them apart by those names alone.
 */
package de.pelsatix.flash;

import de.pelsatix.api.KrokoAPI;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Utils {

	// clear() also empties the armour slots of a player's inventory
	public void clearPlayer(Player p) {
		p.getInventory().clear();
	}

	public void getLobbyItems(Player p) {
		p.getInventory().setItem(8, KrokoAPI.inv.createItem(Material.SLIME_BALL, 1, 0, Flash.main.quititem));
		// Only premium servers get the music disc; its name must match the literal that
		// Items.onUse compares.
		if(Flash.isPremium) {
			p.getInventory().setItem(4, KrokoAPI.inv.createItem(Material.GOLD_RECORD, 1, 0, "§6MusicPlayer"));
		}
	}

	public void getYTLobbyItems(Player p) {
		p.getInventory().setItem(0, KrokoAPI.inv.createItem(Material.DIAMOND, 1, 0, Flash.main.startitem));
	}

	public void getIngameItems(Player p) {
		p.getInventory().setItem(0, KrokoAPI.inv.createItem(Material.BONE, 1, 0, Flash.main.instantdeath));
		p.getInventory().setItem(4, KrokoAPI.inv.createItem(Material.BLAZE_ROD, 1, 0, Flash.main.verstecken));
		p.getInventory().setItem(8, KrokoAPI.inv.createItem(Material.SLIME_BALL, 1, 0, Flash.main.quititem));
	}

}
