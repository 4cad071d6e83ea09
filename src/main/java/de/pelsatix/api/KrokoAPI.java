/*
 * Offers inventory helpers through the shared static InvAPI: an inventory with no holder, filling
 * its empty slots, and an item with a data value and display name.
 */
package de.pelsatix.api;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KrokoAPI {

	public static InvAPI inv = new InvAPI();

	public static class InvAPI {

		public Inventory createInv(int size, String title) {
			return Bukkit.createInventory(null, size, title);
		}

		/**
		 * Slots that already hold an item keep it; every null slot gets the given item.
		 */
		public void fillInventory(Inventory inv, ItemStack item) {
			for (int i = 0; i < inv.getSize(); i++) {
				if (inv.getItem(i) == null) {
					inv.setItem(i, item);
				}
			}
		}

		public ItemStack createItem(Material material, int amount, int subId, String displayName) {
			ItemStack item = new ItemStack(material, amount, (short) subId);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(displayName);
			item.setItemMeta(meta);
			return item;
		}
	}

}
