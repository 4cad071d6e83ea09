// Stand-in for a world on the server (the host's side): its blocks by position, air until set.
package console;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class ConsoleWorld implements World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	ConsoleWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new ConsoleBlock());
	}

	Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}
}
