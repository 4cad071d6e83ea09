// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private String displayName;

	public ItemStack(Material type, int amount, short damage) {
		// Amount and damage are dropped, unlike Bukkit.
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return displayName != null;
	}

	/** A copy, as in Bukkit: changes count once handed back with setItemMeta. */
	public ItemMeta getItemMeta() {
		String[] name = { displayName };
		return new ItemMeta() {
			public String getDisplayName() { return name[0]; }
			public void setDisplayName(String value) { name[0] = value; }
		};
	}

	public boolean setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
		return true;
	}

	@Override
	public String toString() {
		return displayName != null ? displayName : type.name();
	}
}
