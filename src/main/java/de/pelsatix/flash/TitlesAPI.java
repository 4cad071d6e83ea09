/*
 * Shows text on a player's action bar, parsing its legacy § colour codes into chat components.
 */
package de.pelsatix.flash;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class TitlesAPI {

	public static void sendActionBar(Player p, String text) {
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
	}

}
