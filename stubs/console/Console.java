// Stand-in for a Minecraft server with the Bukkit API (the host): it loads WorldGuard and Flash,
// keeps one world, the players and the ticks, and takes its lines from standard input (see README).
package console;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, PluginManager, BukkitScheduler, ScoreboardManager {
	/** The plugin.yml of the plug-in being created: JavaPlugin's constructor reads it. */
	public static Map<?, ?> loading;

	public final ConsoleWorld world = new ConsoleWorld("world");
	public final List<ConsolePlayer> online = new ArrayList<>();
	public final List<JavaPlugin> plugins = new ArrayList<>();
	public int maxPlayers = 20;
	public boolean stopped;
	final PrintStream out;
	private final List<Handler> handlers = new ArrayList<>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private long ticks;
	private int lastTaskId;

	public Console(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		console.start(true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; !console.stopped && (line = in.readLine()) != null;) {
			console.exec(line);
		}
		console.shutdown();
	}

	/** Loads and enables WorldGuard (unless left out), then the plug-in that plugin.yml names. */
	public void start(boolean worldGuard) throws Exception {
		if (worldGuard) {
			load(new Yaml().load("{name: WorldGuard, main: " + WorldGuardPlugin.class.getName() + "}"));
		}
		try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
			load(new Yaml().load(in));
		}
	}

	private void load(Map<?, ?> description) throws Exception {
		loading = description;
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		out.println("Enabling " + plugin.getName());
		plugin.setEnabled(true);
	}

	public void exec(String line) {
		String[] a = line.trim().split(" +");
		try {
			if (a.length > 1 && a[1].startsWith("/")) {
				command(player(a[0]), line.substring(line.indexOf('/') + 1).trim());
				return;
			}
			switch (a[0]) {
			case "join": join(a); break;
			case "quit": quit(player(a[1]), null); break;
			case "chat": chat(player(a[1]), line.trim().split(" +", 3)[2]); break;
			case "move": move(player(a[1]), new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]))); break;
			case "die": respawn(player(a[1])); break;
			case "use": use(player(a[1]), Integer.parseInt(a[2])); break;
			case "click": click(player(a[1]), Integer.parseInt(a[2])); break;
			case "break": breakBlock(player(a[1]), block(a, 2)); break;
			case "place": place(player(a[1]), block(a, 2), Material.valueOf(a[5])); break;
			case "block": block(a, 1).setType(Material.valueOf(a[4])); break;
			case "region": region(a); break;
			case "tick": tick(Integer.parseInt(a[1])); break;
			case "ping": ping(); break;
			case "show": out.println(player(a[1]).show()); break;
			case "stop": shutdown(); break;
			case "": break;
			default: out.println("Unknown line: " + line);
			}
		} catch (RuntimeException ex) {
			out.println("Error: " + ex);
		}
	}

	public ConsolePlayer player(String name) {
		for (ConsolePlayer player : online) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("No player " + name + " online");
	}

	private Block block(String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private void join(String[] a) {
		ConsolePlayer player = new ConsolePlayer(this, a[1], world.getSpawnLocation());
		for (int i = 2; i < a.length; i++) {
			if (a[i].equals("op")) {
				player.op = true;
			} else {
				player.permissions.add(a[i]);
			}
		}
		PlayerLoginEvent login = new PlayerLoginEvent(player, online.size() >= maxPlayers ? Result.KICK_FULL : Result.ALLOWED);
		callEvent(login);
		if (login.getResult() != Result.ALLOWED) {
			out.println(a[1] + " could not log in: " + login.getResult());
			return;
		}
		online.add(player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, a[1] + " joined the game");
		callEvent(join);
		if (join.getJoinMessage() != null && online.contains(player)) {
			broadcast(join.getJoinMessage());
		}
	}

	/** A player leaves, kicked when a reason is given. */
	void quit(ConsolePlayer player, String kickReason) {
		if (!online.contains(player)) {
			return;
		}
		if (kickReason != null) {
			out.println(player.getName() + " was kicked: " + kickReason);
		}
		PlayerQuitEvent quit = new PlayerQuitEvent(player, player.getName() + " left the game");
		callEvent(quit);
		online.remove(player);
		if (quit.getQuitMessage() != null) {
			broadcast(quit.getQuitMessage());
		}
	}

	/**
	 * Calls the executor at once, with no permission check and its result ignored; Bukkit tests
	 * the command's permission first and prints its usage when onCommand returns false.
	 */
	void command(ConsolePlayer player, String line) {
		String[] a = line.split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(a[0]);
			if (command != null && plugin.isEnabled()) {
				command.getExecutor().onCommand(player, command, a[0], Arrays.copyOfRange(a, 1, a.length));
				return;
			}
		}
		player.sendMessage("Unknown command: /" + a[0]);
	}

	private void chat(ConsolePlayer player, String text) {
		AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
		callEvent(chat);
		if (!chat.isCancelled()) {
			// Sends "<display name> message" to everyone, ignoring the event's format and
			// recipients; Bukkit formats the line with getFormat and sends it only to
			// getRecipients.
			broadcast("<" + player.getDisplayName() + "> " + chat.getMessage());
		}
	}

	/** Cancelled, the player stays; a handler's teleport wins; else the player is at the new place. */
	private void move(ConsolePlayer player, Location to) {
		Location from = player.location;
		player.location = to;
		PlayerMoveEvent move = new PlayerMoveEvent(player, to.clone());
		callEvent(move);
		if (move.isCancelled()) {
			player.location = from;
		}
	}

	private void respawn(ConsolePlayer player) {
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, player.bedSpawn != null ? player.bedSpawn : world.getSpawnLocation());
		callEvent(respawn);
		player.location = respawn.getRespawnLocation();
	}

	private void use(ConsolePlayer player, int slot) {
		player.inventory.held = slot;
		callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.inventory.getItem(slot)));
	}

	private void click(ConsolePlayer player, int slot) {
		callEvent(new InventoryClickEvent(player, player.open, slot));
	}

	private void breakBlock(ConsolePlayer player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		callEvent(event);
		if (!event.isCancelled()) {
			block.setType(Material.AIR);
		}
	}

	private void place(ConsolePlayer player, Block block, Material type) {
		BlockState replaced = block.getState();
		block.setType(type);
		BlockPlaceEvent event = new BlockPlaceEvent(replaced, player);
		callEvent(event);
		if (event.isCancelled()) {
			replaced.update(true, false);
		}
	}

	private void region(String[] a) {
		int[] corners = new int[6];
		for (int i = 0; i < 6; i++) {
			corners[i] = Integer.parseInt(a[i + 2]);
		}
		WorldGuardPlugin worldGuard = (WorldGuardPlugin) getPlugin("WorldGuard");
		worldGuard.getRegionManager(world).addRegion(new ProtectedRegion(a[1], a.length > 8 ? Integer.parseInt(a[8]) : 0, corners));
	}

	private void ping() {
		ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server", maxPlayers);
		callEvent(ping);
		out.println(ping.getMotd() + " " + online.size() + "/" + ping.getMaxPlayers());
	}

	public int broadcast(String message) {
		out.println("[server] " + message);
		for (ConsolePlayer player : online) {
			player.received.add(message);
		}
		return online.size();
	}

	public void tick(int count) {
		for (int i = 0; i < count && !stopped; i++) {
			ticks++;
			for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
				Task task = entry.getValue();
				if (tasks.containsKey(entry.getKey()) && task.next <= ticks) {
					task.next = ticks + task.period;
					try {
						task.runnable.run();
					} catch (RuntimeException ex) {
						out.println("Task " + entry.getKey() + " failed:");
						ex.printStackTrace(out);
					}
				}
			}
		}
	}

	public void shutdown() {
		if (!stopped) {
			stopped = true;
			// Disables plug-ins in load order, WorldGuard first; Bukkit disables them in reverse
			// order.
			for (JavaPlugin plugin : plugins) {
				disablePlugin(plugin);
			}
			out.println("Server stopped");
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		// Compares the name case-sensitively; CraftBukkit looks worlds up ignoring case.
		return name.equals(world.getName()) ? world : null;
	}

	@Override
	public Scoreboard getNewScoreboard() {
		return new ConsoleBoard();
	}

	@Override
	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		handlers.removeIf(handler -> handler.plugin == plugin);
		tasks.values().removeIf(task -> task.plugin == plugin);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Finds only methods declared on the listener's own class and does not require the plug-in
		// to be enabled; Bukkit also takes inherited public methods and refuses a disabled
		// plug-in.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			EventHandler settings = method.getAnnotation(EventHandler.class);
			if (settings != null) {
				handlers.add(new Handler(settings, listener, method, plugin));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.settings.priority()));
	}

	/** Runs the handlers in priority order; one that fails is logged, as Bukkit does. */
	@Override
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event) && !(event.isCancelled() && handler.settings.ignoreCancelled())) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException ex) {
					out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName() + ":");
					(ex.getCause() != null ? ex.getCause() : ex).printStackTrace(out);
				}
			}
		}
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		// Accepts a null plug-in, as SongPlayer passes one; Bukkit's scheduler rejects a null or
		// disabled plug-in.
		tasks.put(++lastTaskId, new Task(plugin, runnable, ticks + delay, period));
		return lastTaskId;
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	private static class Handler {
		final EventHandler settings;
		final Listener listener;
		final Method method;
		final Plugin plugin;

		Handler(EventHandler settings, Listener listener, Method method, Plugin plugin) {
			this.settings = settings;
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}
	}

	private static class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(Plugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
