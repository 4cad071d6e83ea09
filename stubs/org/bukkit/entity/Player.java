// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Collection;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {
	UUID getUniqueId();

	String getDisplayName();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean performCommand(String command);

	void kickPlayer(String message);

	void setGameMode(GameMode mode);

	void setWalkSpeed(float value);

	void setLevel(int level);

	void setExp(float exp);

	void setHealth(double health);

	void setFoodLevel(int value);

	void setBedSpawnLocation(Location location);

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	Collection<PotionEffect> getActivePotionEffects();

	PlayerInventory getInventory();

	InventoryView openInventory(Inventory inventory);

	void setScoreboard(Scoreboard scoreboard);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data);

	Spigot spigot();

	class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			throw new UnsupportedOperationException();
		}
	}
}
