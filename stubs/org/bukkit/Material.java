// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, STONE_PLATE, FURNACE, WOOD_PLATE, WOOL, STAINED_GLASS_PANE, GOLD_RECORD, SLIME_BALL, DIAMOND, BONE, BLAZE_ROD
}
