// Stand-in for a scoreboard on the server (the host's side), with its one objective.
package console;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ConsoleBoard implements Scoreboard, Objective {
	private final Map<String, Integer> scores = new TreeMap<>();
	private String displayName;
	private DisplaySlot slot;

	/**
	 * Returns this board for any name, while Bukkit throws on a name already registered.
	 */
	public Objective registerNewObjective(String name, String criteria) { return this; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
	public Score getScore(String entry) { return score -> scores.put(entry, score); }

	@Override
	public String toString() {
		return slot == DisplaySlot.SIDEBAR ? displayName + " " + scores : "none";
	}
}
