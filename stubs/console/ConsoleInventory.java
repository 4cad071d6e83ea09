// Stand-in for an inventory on the server (the host's side): a player's, with the held slot, or one that a plug-in made.
package console;

import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ConsoleInventory implements PlayerInventory {
	private final ItemStack[] items;
	private final String title;
	int held;

	public ConsoleInventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int index) { return items[index]; }
	public void setItem(int index, ItemStack item) { items[index] = item; }
	public void clear() { Arrays.fill(items, null); }
	public int getHeldItemSlot() { return held; }

	List<ItemStack> hotbar() {
		return Arrays.asList(items).subList(0, 9);
	}

	@Override
	public String toString() {
		return title + " " + Arrays.asList(items);
	}
}
