// Stand-in for the Bukkit API.
package org.bukkit.potion;

public class PotionEffectType {
	/**
	 * Only two of Bukkit's types exist here.
	 */
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType WEAKNESS = new PotionEffectType("WEAKNESS");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
