// Stand-in for NoteBlockAPI: a song player heard by its players wherever they are.
package com.xxmicloxx.NoteBlockAPI.songplayer;

import com.xxmicloxx.NoteBlockAPI.model.Song;

public class RadioSongPlayer extends SongPlayer {
	public RadioSongPlayer(Song song) {
		super(song);
	}
}
