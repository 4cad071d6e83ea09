/*
 * Remembers each block's state before its first break or place during an INGAME round; restore()
 * writes them all back and empties the static map.
 */
package de.pelsatix.flash.mapreset;

import de.pelsatix.flash.Flash;
import de.pelsatix.flash.Gamestate;

import java.util.HashMap;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class MapReset implements Listener {

	// the state each block had before its first change in the round
	private static HashMap<Block, BlockState> changed = new HashMap<>();

	/**
	 * MONITOR and ignoreCancelled mean only changes that really happen are recorded.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBreak(BlockBreakEvent e) {
		keep(e.getBlock().getState());
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlace(BlockPlaceEvent e) {
		keep(e.getBlockReplacedState());
	}

	private void keep(BlockState state) {
		// Only the first change counts: stone broken and then replaced by wool restores to stone.
		if(Flash.main.state == Gamestate.INGAME && !changed.containsKey(state.getBlock())) {
			changed.put(state.getBlock(), state);
		}
	}

	public static void restore() {
		for(BlockState state : changed.values()) {
			// Forces the old type back without physics updates.
			state.update(true, false);
		}
		changed.clear();
	}

}
