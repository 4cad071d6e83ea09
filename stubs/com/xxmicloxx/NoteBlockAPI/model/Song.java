// Stand-in for NoteBlockAPI: a song read from a .nbs file, its notes by tick.
package com.xxmicloxx.NoteBlockAPI.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Song {
	/** Ticks of the song, a second's worth is speed of them. */
	public final int length;
	public final float speed;
	/** tick → notes, each {instrument, key}. */
	public final Map<Integer, List<int[]>> notes = new HashMap<>();

	public Song(int length, float speed) {
		this.length = length;
		this.speed = speed;
	}

	public void addNote(int tick, int instrument, int key) {
		notes.computeIfAbsent(tick, t -> new ArrayList<>()).add(new int[] { instrument, key });
	}
}
