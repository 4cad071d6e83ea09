// Stand-in for a block on the server (the host's side); a copy of one is its BlockState.
package console;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

/**
 * update ignores force and always writes and returns true, unlike Bukkit.
 */
public class ConsoleBlock implements Block, BlockState {
	private ConsoleBlock block = this;
	private Material type = Material.AIR;

	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public Block getBlock() { return block; }

	public BlockState getState() {
		ConsoleBlock state = new ConsoleBlock();
		state.block = this;
		state.type = type;
		return state;
	}

	public boolean update(boolean force, boolean applyPhysics) {
		block.type = type;
		return true;
	}
}
