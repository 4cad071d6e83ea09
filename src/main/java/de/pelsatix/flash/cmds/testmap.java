/*
 * Toggles a test mode for the sender. Entering sets walk speed to Flash.speed and adds a long,
 * hidden weakness effect, while leaving restores speed 0.2.
 */
package de.pelsatix.flash.cmds;

import de.pelsatix.flash.Flash;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class testmap implements CommandExecutor {
	/**
	 * Membership in this static list is what decides whether the next use enters or leaves test
	 * mode.
	 */
	public static ArrayList<Player> test = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player p = (Player) sender;
		if(test.contains(p)) {
			p.setWalkSpeed(0.2F);
			test.remove(p);
			// Every active effect is removed on leaving, not only the weakness added on entry.
			for(PotionEffect effect : p.getActivePotionEffects()) {
				p.removePotionEffect(effect.getType());
			}
		} else {
			test.add(p);
			p.setWalkSpeed(Flash.speed);
			p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 120000000, 100, false, false));
		}
		return false;
	}

}
