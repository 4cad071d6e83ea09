// Stand-in for NoteBlockAPI: reads a song in the classic .nbs format (little-endian).
package com.xxmicloxx.NoteBlockAPI.utils;

import com.xxmicloxx.NoteBlockAPI.model.Song;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class NBSDecoder {

	/** The song, or null when the file is missing or unreadable. */
	public static Song parse(File file) {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			int length = readShort(in);
			readShort(in); // layers
			for (int i = 0; i < 4; i++) {
				skipString(in); // name, author, original author, description
			}
			float speed = readShort(in) / 100f;
			in.skipBytes(23); // auto-save, its minutes, time signature, five statistics
			skipString(in); // imported file name
			Song song = new Song(length, speed);
			for (int tick = -1, jump; (jump = readShort(in)) != 0;) {
				tick += jump;
				while (readShort(in) != 0) { // jumps between layers
					song.addNote(tick, in.readByte(), in.readByte());
				}
			}
			return song;
		} catch (IOException ex) {
			return null;
		}
	}

	private static short readShort(DataInputStream in) throws IOException {
		return Short.reverseBytes(in.readShort());
	}

	private static void skipString(DataInputStream in) throws IOException {
		in.skipBytes(Integer.reverseBytes(in.readInt()));
	}
}
