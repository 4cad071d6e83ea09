/*
 * Plays rounds on the COURSE map: the lobby countdown, the spawn and freeze, the round timer,
 * checkpoints, the finish with the restart that stops the server, block restoring and the hide and
 * show items.
 */
package de.pelsatix.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class RoundTest extends ServerTest {

	@Test
	void countdownThenSpawnThenFreezeThenTimer() {
		run(COURSE);
		// 1202 ticks, at 20 a second, run the 60-second countdown into the round; a's move during
		// the freeze is undone, the move after 201 more ticks holds.
		String out = run("join a", "join b", "tick 1202", "move a 6 64 6", "show a", "tick 201", "move a 7 64 7", "show a", "join c");
		for (String second : new String[] { "60", "30", "15", "5", "4", "3", "2", "1" }) {
			has(out, "Noch §b" + second + " ");
		}
		// Only the announced seconds are printed: 60, 30, 15 and 5 down to 1.
		hasNot(out, "Noch §b59 ", "Noch §b6 ");
		has(out, "Es geht in §e10", "Es geht in §e1 ", "[a] at 5.0 64.0 5.0, ADVENTURE, speed 0.2",
				"hotbar [§cInstant Tod, null, null, null, §4Spieler Verstecken, null, null, null, §cSpiel Verlassen]",
				"[a] at 7.0 64.0 7.0, ADVENTURE, speed 0.9", "sidebar §6§l>> §e§lFLASH §6§l| §b§l15:00 {a=0, b=0}",
				"c was kicked: §cDas Spiel hat schon Begonnen");
	}

	@Test
	void checkpointIsAnnouncedOnceAndReturnedTo() {
		run(COURSE);
		run(ROUND);
		String out = run("move a 15.5 64 15.5", "move a 15.6 64 15.4", "tick 1", "show a");
		// Two parts after split mean the message came once, though a stepped on the plate twice.
		assertEquals(2, out.split("a hat den \n1. Checkpoint erreicht! §b\\[1/1\\]").length, out);
		has(out, "{a=1, b=0}");
		// b has no checkpoint, so /cp and dying send b to the spawn; a goes back to the checkpoint
		// by /cp, falling below the map, dying or the bone.
		for (String back : new String[] { "b /cp", "die b" }) {
			run("move b 12 64 12", back);
			assertEquals("5.0 64.0 5.0", where("b"), back);
		}
		for (String back : new String[] { "a /cp", "move a 12 -5 12", "die a", "use a 0" }) {
			run("move a 12 64 12", back);
			assertEquals("15.5 64.0 15.5", where("a"), back);
		}
	}

	@Test
	void checkpointNeedsPlateOnFurnaceAndRound() {
		run(COURSE);
		run("block 12 64 12 STONE_PLATE", "block 12 63 12 STONE");
		// Neither standing on the checkpoint before the round nor a plate without a furnace under
		// it announces anything.
		hasNot(run("join a", "move a 15.5 64 15.5", "join b op", "use b 0", "tick 303", "move a 12.5 64 12.5"), "erreicht");
	}

	@Test
	void finishPlacesThenRestartAtTheFinish() {
		run(COURSE);
		run(ROUND);
		String out = run("move a 30.5 64 30.5", "move a 1 64 1", "tick 618");
		has(out, "a hat das Spiel \ngewonnen!");
		hasNot(out, "startet in");
		run("tick 1");
		assertEquals("30.0 64.0 30.0", where("a"));
		has(run("ping", "tick 400"), "§4Restart", "startet in 15 ", "startet in 1 ", "Server stopped");
		assertTrue(server.stopped);
	}

	@Test
	void roundEndsWhenAllHaveFinished() {
		run(COURSE);
		run(ROUND);
		has(run("move a 30.5 64 30.5", "move b 30.5 64 30.5", "tick 1"), "b ist auf dem \n§52 §aplatz!", "startet in 15 ");
	}

	@Test
	void blocksChangedInTheRoundAreRestored() {
		run(COURSE);
		run("block 40 64 40 STONE");
		run(ROUND);
		run("b /build", "break b 40 64 40", "place b 41 64 41 STONE", "place b 40 64 40 WOOL", "move a 30.5 64 30.5");
		assertEquals(Material.WOOL, block(40, 64, 40));
		run("tick 620");
		assertEquals(Material.STONE, block(40, 64, 40));
		assertEquals(Material.AIR, block(41, 64, 41));
	}

	@Test
	void hideAndShowItemsToggle() {
		run(COURSE);
		run(ROUND);
		has(run("use a 4", "show a"), "§2Spieler Anzeigen", "hidden [b]");
		has(run("use a 4", "show a"), "§4Spieler Verstecken", "hidden []");
	}
}
