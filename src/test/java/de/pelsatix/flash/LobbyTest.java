/*
 * Checks the lobby: joining at the set lobby with its items and action bar, the countdown from 60
 * with two players, cutting it to 5 by item or /start, the quit item, the chat prefix and the
 * premium music item.
 */
package de.pelsatix.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class LobbyTest extends ServerTest {

	@Test
	void joiningTheLobbyAndLeavingIt() {
		// An op sets the lobby and leaves, so a joins alone.
		run("join admin op", "move admin 3 64 3", "admin /setlobby", "quit admin");
		String out = run("join a flash.yt", "tick 1", "show a");
		has(out, "a §7hat das Spiel betreten!", "[a] at 3.0 64.0 3.0, ADVENTURE, speed 0.2, effects [WEAKNESS]",
				"hotbar [§5Starte das Spiel, null, null, null, null, null, null, null, §cSpiel Verlassen]", "action bar §6§l>> §e§lSpieler: §a§l1/16 §6§l| §e§lMindestens: §b§l2");
		// b makes two players, the default minimum shown in the action bar, so the countdown
		// starts at 60.
		has(run("join b", "tick 1"), "Noch §b60 ");
		has(run("quit a"), "a §7hat das Spiel verlassen!");
		assertEquals("[b]", Flash.main.playing.toString());
	}

	@Test
	void quickStartCutsTheCountdownOnce() {
		String out = run("join a flash.yt", "join b flash.start", "tick 1", "use a 0", "b /start", "tick 20");
		has(out, "Noch §b60 ", "§fDu hast das Spiel gestartet", "§aDas spiel startet bereits!", "Noch §b5 ");
		hasNot(out, "Noch §b59 ");
	}

	@Test
	void startAloneRunsTheCountdown() throws Exception {
		has(run("join b flash.start", "b /start", "tick 1"), "§fDu hast das Spiel gestartet", "Noch §b5 ");
		// A new server on the same files shows the start item alone also cuts the countdown to 5.
		restart(true);
		has(run("join a flash.yt", "use a 0", "tick 1"), "Noch §b5 ");
	}

	@Test
	void quitItemLeavesTheServer() {
		has(run("join a", "use a 8"), "a was kicked", "a §7hat das Spiel verlassen!");
	}

	@Test
	void chatLinesCarryThePrefix() {
		has(run("join a", "chat a hi <3"), "[server] §6>> §eFlash §6: §7§aa§7: §7hi <3");
	}

	@Test
	void premiumMusicHeartAndRoomForKickPlayers() throws Exception {
		Flash.isPremium = true;
		restart(true);
		// a song of one harp note at key 45 (pitch 1.0), tempo 10 ticks a second
		byte[] song = new byte[59];
		song[0] = song[2] = song[49] = song[51] = 1;
		song[20] = (byte) 0xE8;
		song[21] = 3;
		song[54] = 45;
		Files.createDirectories(Paths.get("plugins/Flash/Music"));
		Files.write(Paths.get("plugins/Flash/Music/tune.nbs"), song);
		// Two slots are full with a and b, so vip, holding flash.kick, gets in by kicking a.
		server.maxPlayers = 2;
		String out = run("join a", "use a 4", "show a", "click a 0", "click a 9", "tick 3", "chat a <3", "join b", "join vip flash.kick");
		has(out, "open §6MusicPlayer [tune, ", "[a] sound BLOCK_NOTE_HARP 1.0", "§7§d❤§7", "a was kicked", "vip §7hat das Spiel betreten!");
		hasNot(out, "Could not pass");
		// With 55 songs in the folder, opening the music menu again must not make a handler fail.
		for (int i = 0; i < 54; i++) {
			Files.write(Paths.get("plugins/Flash/Music/" + i + ".nbs"), song);
		}
		hasNot(run("use vip 4"), "Could not pass");
	}
}
