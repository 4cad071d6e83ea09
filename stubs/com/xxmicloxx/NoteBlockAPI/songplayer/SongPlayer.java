// Stand-in for NoteBlockAPI: plays a song's notes to its players, on the server's ticks.
package com.xxmicloxx.NoteBlockAPI.songplayer;

import com.xxmicloxx.NoteBlockAPI.event.SongEndEvent;
import com.xxmicloxx.NoteBlockAPI.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public abstract class SongPlayer {
	private static final String[] INSTRUMENTS = "HARP BASS BASEDRUM SNARE HAT GUITAR FLUTE BELL CHIME XYLOPHONE".split(" ");
	private final Song song;
	private final List<Player> players = new ArrayList<>();
	private boolean autoDestroy;
	private int task = -1, tick;

	SongPlayer(Song song) {
		this.song = Objects.requireNonNull(song, "song");
	}

	public void addPlayer(Player player) { players.add(player); }
	public Set<UUID> getPlayerUUIDs() { return players.stream().map(Player::getUniqueId).collect(Collectors.toSet()); }
	public void removePlayer(UUID uuid) { players.removeIf(player -> player.getUniqueId().equals(uuid)); }
	public void setAutoDestroy(boolean value) { autoDestroy = value; }

	/**
	 * Advances one song tick every round(20 / speed) server ticks, at least 1: speed 10 gives 2,
	 * speed 7 gives 3; NoteBlockAPI times its ticks on its own thread instead.
	 */
	public void setPlaying(boolean playing) {
		if (playing && task < 0) {
			// NoteBlockAPI is no loaded plug-in here, so its task belongs to none
			task = Bukkit.getScheduler().scheduleSyncRepeatingTask(null, this::play, 0, Math.max(1, Math.round(20 / song.speed)));
		} else if (!playing && task >= 0) {
			Bukkit.getScheduler().cancelTask(task);
			task = -1;
		}
	}

	private void play() {
		for (int[] note : song.notes.getOrDefault(tick, Collections.emptyList())) {
			for (Player player : players) {
				Sound sound = Sound.valueOf("BLOCK_NOTE_" + INSTRUMENTS[note[0]]);
				player.playSound(player.getLocation(), sound, 1, (float) Math.pow(2, (note[1] - 45) / 12.0));
			}
		}
		if (++tick > song.length) {
			setPlaying(false);
			Bukkit.getPluginManager().callEvent(new SongEndEvent(this));
			if (autoDestroy) {
				players.clear();
			}
		}
	}
}
