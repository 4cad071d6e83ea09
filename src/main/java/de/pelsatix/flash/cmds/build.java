/*
 * Toggles the sender in and out of a static build list and reports the new state. Only operators
 * who also hold flash.setup are affected, and anyone else gets no reply.
 */
package de.pelsatix.flash.cmds;

import de.pelsatix.flash.Flash;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class build implements CommandExecutor{
	/**
	 * A player is added only when absent, so each appears at most once.
	 */
	public static ArrayList<Player> build = new ArrayList<>();
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player p = (Player) sender;
		if(p.hasPermission("flash.setup") && p.isOp()) {
			if(build.contains(p)) {
				build.remove(p);
				p.sendMessage(Flash.prefix + "§7Du kannst nun nicht mehr bauen");
			} else {
				build.add(p);
				p.sendMessage(Flash.prefix + "§7Du kannst nun bauen");
			}
		}
		return false;
	}

}
