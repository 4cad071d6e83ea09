/*
 * Sends the help listing. Everyone sees the /flash and /cp lines, holders of flash.start also see
 * /start, and holders of flash.setup see the checkpoint setup and build lines.
 */
package de.pelsatix.flash.cmds;

import de.pelsatix.flash.Flash;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class flashcmd implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player p = (Player) sender;
		p.sendMessage(Flash.prefix + "§3/flash §8-> §6Hilfe Seiten");
		if(p.hasPermission("flash.start")) {
			p.sendMessage(Flash.prefix + "§3/start §8-> §6Startet das Spiel");
		}
		p.sendMessage(Flash.prefix + "§3/cp §8-> §6Teleportiert dich zum \nCheckpoint");
		// These lines check only the permission, while the commands they describe also require
		// operator status.
		if(p.hasPermission("flash.setup")) {
			p.sendMessage(Flash.prefix + "§3/cp set {Region} §8-> §6setzt einen Checkpoint \n§6in der Region");
			p.sendMessage(Flash.prefix + "§3/cp unset (Region) §8-> §6Lösche den Checkpoint");
			p.sendMessage(Flash.prefix + "§3/cp reload §8-> §6Reloaded alle Checkpoints");
			p.sendMessage(Flash.prefix + "§3/cp debug §8-> §6Informationen über den Checkpoint");
			p.sendMessage(Flash.prefix + "§3/build §8-> §6Bau Modus");
		}
		return false;
	}

}
