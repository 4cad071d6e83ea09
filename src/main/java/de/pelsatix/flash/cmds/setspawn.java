/*
 * Handles /setspawn: a player with flash.admin who gives no arguments has their current location
 * stored as the spawn through Flash.main.lm and is told so.
 */
package de.pelsatix.flash.cmds;

import de.pelsatix.flash.Flash;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setspawn implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		if(sender instanceof Player) {
			
			final Player p = (Player) sender;
			
			// Non-players and players without flash.admin get no reply.
			if(p.hasPermission("flash.admin")) {
				if(args.length != 0) {
					p.sendMessage(Flash.prefix + "§4/setspawn");
					return true;
				}
				
				Flash.main.lm.setSpawn(p.getLocation());
				p.sendMessage(Flash.prefix + "§2Du hast erfolgreich den Spawn gesetzt!");
				
			}
		}
		return false;
	}
}
