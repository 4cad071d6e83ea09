// Stand-in for a player on the server (the host's side): the state Flash reads and sets, and what the player is told.
package console;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class ConsolePlayer implements Player {
	private final Console server;
	private final String name;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> received = new ArrayList<>();
	public final ConsoleInventory inventory = new ConsoleInventory(41, "Inventory");
	public final Set<Player> hidden = new LinkedHashSet<>();
	public Location location;
	Location bedSpawn;
	GameMode gameMode = GameMode.SURVIVAL;
	float walkSpeed = 0.2f, exp;
	int level, foodLevel = 20;
	double health = 20;
	Inventory open;
	Scoreboard scoreboard;
	String actionBar = "";
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	ConsolePlayer(Console server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public String getDisplayName() { return name; }
	public boolean isOp() { return op; }
	/** Undeclared permissions default to op, as in Bukkit. */
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public boolean teleport(Location to) { location = to.clone(); return true; }
	public boolean performCommand(String command) { server.command(this, command); return true; }
	public void kickPlayer(String message) { server.quit(this, message); }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	/**
	 * Any value is kept here, while Bukkit throws IllegalArgumentException for a speed outside -1
	 * to 1.
	 */
	public void setWalkSpeed(float value) { walkSpeed = value; }
	public void setLevel(int level) { this.level = level; }
	public void setExp(float exp) { this.exp = exp; }
	/**
	 * There is no range check here, while Bukkit throws IllegalArgumentException for health below
	 * 0 or above the maximum.
	 */
	public void setHealth(double health) { this.health = health; }
	public void setFoodLevel(int value) { foodLevel = value; }
	public void setBedSpawnLocation(Location location) { bedSpawn = location; }
	public boolean addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); return true; }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * This only records the inventory and returns an empty view, while Bukkit opens the inventory
	 * for the player and returns a view that holds it.
	 */
	public InventoryView openInventory(Inventory inventory) { open = inventory; return new InventoryView() { }; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
	public void hidePlayer(Player player) { hidden.add(player); }
	public void showPlayer(Player player) { hidden.remove(player); }

	public void sendMessage(String message) {
		received.add(message);
		server.out.println("[" + name + "] " + message);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		server.out.println("[" + name + "] sound " + sound + " " + pitch);
	}

	public void playEffect(Location at, Effect effect, int data) {
		server.out.println("[" + name + "] effect " + effect);
	}

	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(ChatMessageType position, BaseComponent... components) {
				String text = BaseComponent.toLegacyText(components);
				if (position == ChatMessageType.ACTION_BAR) {
					actionBar = text;
				} else {
					ConsolePlayer.this.sendMessage(text);
				}
			}
		};
	}

	String show() {
		return "[" + name + "] at " + location + ", " + gameMode + ", speed " + walkSpeed + ", effects " + effects.values()
				+ ", hotbar " + inventory.hotbar() + ", open " + open + ", sidebar " + scoreboard + ", action bar " + actionBar + ", hidden " + hidden;
	}

	@Override
	public String toString() {
		return name;
	}
}
