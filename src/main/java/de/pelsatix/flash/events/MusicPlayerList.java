/*
 * Plays songs picked from the "§6MusicPlayer" inventory. Clicking an item loads the .nbs file
 * named by its display name from plugins/Flash/Music and streams it to the clicker through a
 * RadioSongPlayer. When a song ends, every listener is removed from its player.
 */
package de.pelsatix.flash.events;

import com.xxmicloxx.NoteBlockAPI.event.SongEndEvent;
import com.xxmicloxx.NoteBlockAPI.model.Song;
import com.xxmicloxx.NoteBlockAPI.songplayer.RadioSongPlayer;
import com.xxmicloxx.NoteBlockAPI.songplayer.SongPlayer;
import com.xxmicloxx.NoteBlockAPI.utils.NBSDecoder;

import java.io.File;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MusicPlayerList implements Listener {

	public static String file;

	@EventHandler
	public void onSongEnds(SongEndEvent e) {
		SongPlayer sp = e.getSongPlayer();
		for (UUID player : sp.getPlayerUUIDs()) {
			sp.removePlayer(player);
		}
	}

	/**
	 * These hold the latest song and player; each click replaces them, whoever clicked.
	 */
	public Song s;
	public SongPlayer sp;

	@EventHandler
	public void music(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getTitle().equalsIgnoreCase("§6MusicPlayer")) {
			// The click is cancelled before the item checks, so nothing can be taken out of this
			// inventory.
			e.setCancelled(true);
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
				return;
			}
			file = e.getCurrentItem().getItemMeta().getDisplayName();
			// getName strips any directory parts from the display name, so only a file directly
			// inside the Music folder is opened.
			s = NBSDecoder.parse(new File("plugins/Flash/Music/" + new File(file).getName() + ".nbs"));
			// If parsing gives no song, nothing is played.
			if (s == null) {
				return;
			}
			sp = new RadioSongPlayer(s);
			sp.setAutoDestroy(true);
			sp.addPlayer(p);
			sp.setPlaying(true);
		}
	}
}
