// Stand-in for NoteBlockAPI: a song player reached the end of its song.
package com.xxmicloxx.NoteBlockAPI.event;

import com.xxmicloxx.NoteBlockAPI.songplayer.SongPlayer;

import org.bukkit.event.Event;

public class SongEndEvent extends Event {
	private final SongPlayer songPlayer;

	public SongEndEvent(SongPlayer songPlayer) {
		this.songPlayer = songPlayer;
	}

	public SongPlayer getSongPlayer() {
		return songPlayer;
	}
}
