/*
 * Lets holders of flash.start cut the lobby countdown to five and start it; any argument makes the
 * command do nothing.
 */
package de.pelsatix.flash.cmds;

import de.pelsatix.flash.Flash;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class start implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(args.length != 0) {
			return false;
		}
		if(sender.hasPermission("flash.start")) {
			// The countdown is only shortened, never lengthened: 30 becomes 5, while 3 just gets
			// the already-starting reply.
			if(Flash.main.cd.lobby > 5) {
				Flash.main.cd.lobby = 5;
				Flash.main.cd.startLobbyCD();
				sender.sendMessage(Flash.prefix + "§fDu hast das Spiel gestartet");
			}else{
				sender.sendMessage(Flash.prefix + "§aDas spiel startet bereits!");
			}
		}
		return false;
	}

}
