/*
 * Handles right-clicks holding an item by comparing its display name with Flash.main's texts: the
 * quit item kicks, the start item shortens the lobby countdown, the bone runs /cp, the blaze rod
 * hides or shows everyone else and turns into its opposite, and the music disc opens the music
 * player.
 */
package de.pelsatix.flash.events;

import de.pelsatix.api.KrokoAPI;
import de.pelsatix.flash.Flash;
import de.pelsatix.flash.musicplayer.Inv;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Items implements Listener {

	@EventHandler
	public void onUse(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getItem() == null || (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		String name = e.getItem().getItemMeta().getDisplayName();

		if(Flash.main.quititem.equals(name)) {
			p.kickPlayer("");
		} else if(Flash.main.startitem.equals(name)) {
			// Shortens only while over 5 seconds remain: 60 becomes 5 and the countdown restarts,
			// while at 5 or less error1 is sent, so a second use changes nothing.
			if(Flash.main.cd.lobby > 5) {
				Flash.main.cd.lobby = 5;
				Flash.main.cd.startLobbyCD();
				p.sendMessage(Flash.prefix + Flash.main.QuickStart);
			} else {
				p.sendMessage(Flash.prefix + Flash.main.error1);
			}
		} else if(Flash.main.instantdeath.equals(name)) {
			p.performCommand("cp");
		} else if(Flash.main.verstecken.equals(name)) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(all != p) {
					p.hidePlayer(all);
				}
			}
			p.getInventory().setItem(p.getInventory().getHeldItemSlot(), KrokoAPI.inv.createItem(Material.BLAZE_ROD, 1, 0, Flash.main.anzeigen));
		} else if(Flash.main.anzeigen.equals(name)) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				p.showPlayer(all);
			}
			p.getInventory().setItem(p.getInventory().getHeldItemSlot(), KrokoAPI.inv.createItem(Material.BLAZE_ROD, 1, 0, Flash.main.verstecken));
		} else if("§6MusicPlayer".equals(name)) {
			Inv.MusicPlayer(p);
		} else {
			// Other items are left uncancelled.
			return;
		}
		e.setCancelled(true);
	}

}
