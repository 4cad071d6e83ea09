// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Bukkit's is a cancellable BlockEvent instead.
 */
public class BlockPlaceEvent extends PlayerEvent {
	private final BlockState replacedState;

	public BlockPlaceEvent(BlockState replacedState, Player player) {
		super(player);
		this.replacedState = replacedState;
	}

	public BlockState getBlockReplacedState() {
		return replacedState;
	}
}
