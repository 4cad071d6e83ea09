// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {
	private final String name;
	private final List<String> aliases;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public String getName() { return name; }
	public List<String> getAliases() { return aliases; }
	/**
	 * This is null until set, while Bukkit falls back to the owning plug-in.
	 */
	public CommandExecutor getExecutor() { return executor; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
