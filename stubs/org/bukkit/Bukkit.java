// Stand-in for the Bukkit API.
package org.bukkit;

import console.Console;
import console.ConsoleInventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The static gate to the server: here the console. */
public final class Bukkit {
	private static Console server;

	/**
	 * Each call replaces the server, while Bukkit throws UnsupportedOperationException once a
	 * server is set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = (Console) server;
	}

	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return server; }
	public static BukkitScheduler getScheduler() { return server; }
	public static ScoreboardManager getScoreboardManager() { return server; }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static List<World> getWorlds() { return Collections.singletonList(server.world); }
	public static int getMaxPlayers() { return server.maxPlayers; }
	public static Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(server.online); }

	@Deprecated
	public static Player[] _INVALID_getOnlinePlayers() {
		return server.online.toArray(new Player[0]);
	}

	public static int broadcastMessage(String message) {
		return server.broadcast(message);
	}

	/**
	 * The owner is dropped here, while Bukkit inventories keep it as their holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new ConsoleInventory(size, title);
	}

	public static void shutdown() {
		server.shutdown();
	}
}
