/*
 * Handles the checkpoint command. With no arguments during a game, it teleports a player to their
 * recorded checkpoint, or to the spawn from Flash.main.lm when none is valid. With one argument,
 * "set" binds the sender's location to the region they stand in, "reload" reloads definitions, and
 * "debug" lists the regions at the sender's spot. With two arguments, "set" names the region and
 * "unset" deletes a definition. The setup subcommands need both flash.setup and operator status,
 * and changes are written with saveRegionsConfig.
 */
package de.pelsatix.flash.cmds;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.pelsatix.flash.Flash;
import de.pelsatix.flash.Gamestate;
import de.pelsatix.flash.checkpoints.CPRegion;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class checkpoint implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0) {
			if(sender instanceof Player && Flash.main.state == Gamestate.INGAME) {
				
				String name = ((Player)sender).getName();
				CPRegion toport = Flash.main.regionassc.get(name);
				
				// A checkpoint deleted by unset no longer counts, so the player goes to spawn
				// instead.
				if(toport != null && Flash.main.regions.contains(toport)) {
					((Player)sender).teleport(toport.RespawnLocation);
					sender.sendMessage(Flash.prefix + Flash.main.respawn);
				}else{
					((Player)sender).teleport(Flash.main.lm.getSpawn());
				}

			}
		} else if(args.length == 1) {
			if(args[0].equalsIgnoreCase("set")) {
				if(!sender.hasPermission("flash.setup") || !sender.isOp()) {
					sender.sendMessage(Flash.prefix + "§fNo permission!");
					return true;
				}
				
				if(sender instanceof Player) {
					final ProtectedRegion reg = Flash.main.getMatchingRegionFor(((Player) sender).getLocation());
					if(reg == null) {
						sender.sendMessage(Flash.prefix + "§cDu bist nicht in einer \nRegion");
						return true;
					}
					
					// The definition returned for this region id receives the sender's current
					// location, then the config is saved.
					CPRegion def = Flash.main.GetOrCreateDef(reg.getId());
					def.RespawnLocation = ((Player)sender).getLocation();
					Flash.main.saveRegionsConfig();
					
					sender.sendMessage(Flash.prefix + "§aRespawn von Region: " + reg.getId() + " gesetzt");
				}
			} else if(args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission("flash.setup") && sender.isOp()) {
					Flash.main.reloadRegions();
					// After a reload every player's recorded checkpoint is cleared, so each needs
					// to step on a plate again before /cp or respawn uses one.
					Flash.main.regionassc.clear();
					sender.sendMessage(Flash.prefix + "§fRegions reloaded!");
				}
				
			} else if(args[0].equalsIgnoreCase("debug") && sender.hasPermission("flash.setup") && sender.isOp()) {
					final Player p = (Player) sender;
					
					for(ProtectedRegion reg : Flash.main.getWorldGuard().getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation())) {
							sender.sendMessage("REG: " + reg.getId());
					}
					// HP shows the region the move listener would choose, the one with the highest
					// priority.
					sender.sendMessage("HP: " + Flash.main.listener.GetRegionWithHighestPriority(p.getLocation()).getId());
					return false;
			}
		} else if(args.length == 2) {
			if(args[0].equalsIgnoreCase("set")) {
				if(!sender.hasPermission("flash.setup") || !sender.isOp()) {
					sender.sendMessage(Flash.prefix + "§fNo permission!");
					return true;
				}
				
				if(sender instanceof Player) {
					// The region is looked up by exact id in the sender's current world.
					final ProtectedRegion reg = Flash.main.getWorldGuard().getRegionManager(((Player) sender).getLocation().getWorld()).getRegion(args[1]);
					if(reg == null) {
						sender.sendMessage(Flash.prefix + "§fUnknown region!");
						return true;
					}
					CPRegion def = Flash.main.GetOrCreateDef(reg.getId());
					def.RespawnLocation = ((Player)sender).getLocation();
					Flash.main.saveRegionsConfig();
					
					sender.sendMessage(Flash.prefix + "§fRespawn von region: " + reg.getId() + " gesetzt!");
				}
				
			} else if(args[0].equalsIgnoreCase("unset")) {
				if(!sender.hasPermission("flash.setup") || !sender.isOp()) {
					sender.sendMessage(Flash.prefix + "§fNo permission!");
					return true;
				}
				
				if(sender instanceof Player) {
					
					for(CPRegion reg : Flash.main.regions) {
						if(reg.RegionName.equalsIgnoreCase(args[1])) {
							// The method returns right after this removal, so the for-each loop
							// never advances over the changed list.
							Flash.main.regions.remove(reg);
							Flash.main.saveRegionsConfig();
							sender.sendMessage(Flash.prefix + "§fRespawn von region gelöscht!");
							return true;
						}
					}
					sender.sendMessage(Flash.prefix + "§cUnbekannte region!");
					return false;
				}
			}
		}
		return false;
	}

}
