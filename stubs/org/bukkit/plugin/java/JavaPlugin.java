// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import console.Console;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** A plug-in as its plugin.yml describes it; the console hands over that description while it creates the plug-in. */
public abstract class JavaPlugin implements Plugin {
	private final String name;
	private final List<PluginCommand> commands = new ArrayList<>();
	private boolean enabled;

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		name = (String) Console.loading.get("name");
		Map<String, Map<String, List<String>>> declared = (Map<String, Map<String, List<String>>>) Console.loading.get("commands");
		if (declared != null) {
			declared.forEach((command, keys) -> commands.add(new PluginCommand(command,
					keys != null && keys.get("aliases") != null ? keys.get("aliases") : Collections.<String>emptyList())));
		}
	}

	public PluginCommand getCommand(String name) {
		for (PluginCommand command : commands) {
			// Searches only this plug-in's declared commands; a "plugin:command" name is not
			// matched, unlike Bukkit.
			if (command.getName().equalsIgnoreCase(name) || command.getAliases().contains(name.toLowerCase())) {
				return command;
			}
		}
		return null;
	}

	public final String getName() { return name; }
	public final Server getServer() { return Bukkit.getServer(); }
	public final File getDataFolder() { return new File("plugins", name); }
	public final boolean isEnabled() { return enabled; }

	/**
	 * Public here; Bukkit's setEnabled is protected.
	 */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
