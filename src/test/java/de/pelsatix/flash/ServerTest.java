package de.pelsatix.flash;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import console.Console;
import de.pelsatix.flash.cmds.build;
import de.pelsatix.flash.cmds.testmap;
import de.pelsatix.flash.countdowns.Countdown;
import de.pelsatix.flash.events.Finish;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server with Flash as the console does, on an empty plugins/ folder, and reads what it prints. */
abstract class ServerTest {
	/** Lobby 0 64 0, spawn 5 64 5, finish (a wooden plate on wool) 30 64 30, checkpoint region checkpoint1 with its plate at 15 64 15. */
	static final String[] COURSE = { "join admin op", "move admin 0 64 0", "admin /setlobby", "move admin 5 64 5", "admin /setspawn",
			"move admin 30 64 30", "admin /setfinish", "region checkpoint1 10 60 10 20 70 20", "block 15 64 15 STONE_PLATE", "block 15 63 15 FURNACE",
			"block 30 64 30 WOOD_PLATE", "block 30 63 30 WOOL", "move admin 15.5 64 15.5", "admin /cp set", "quit admin" };
	/** Players a and b (op), b's start item, and the ticks until the freeze is over. */
	static final String[] ROUND = { "join a", "join b op", "use b 0", "tick 303" };

	/**
	 * Collects all the server prints; run() empties it first.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Console server;

	@BeforeEach
	void emptyServer() throws Exception {
		// isPremium is static, so each test starts without premium.
		Flash.isPremium = false;
		if (new File("plugins").exists()) {
			try (Stream<java.nio.file.Path> files = Files.walk(Paths.get("plugins"))) {
				// Reverse order deletes the files before their folders, which must be empty to be
				// removed.
				files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
		restart(true);
	}

	/** A new server on the files that are there; the plug-in's static lists start empty, as in a new JVM. */
	void restart(boolean worldGuard) throws Exception {
		Finish.winer.clear();
		Countdown.freezer.clear();
		build.build.clear();
		testmap.test.clear();
		// UTF-8 so § and ❤ read back unchanged.
		server = new Console(new PrintStream(out, true, "UTF-8"));
		server.start(worldGuard);
	}

	String run(String... lines) {
		// The result holds only what these lines printed.
		out.reset();
		for (String line : lines) {
			server.exec(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The player's place, as "show" prints it. */
	String where(String player) {
		String shown = run("show " + player);
		// Between " at " and the first comma, e.g. "5.0 64.0 5.0".
		return shown.substring(shown.indexOf(" at ") + 4, shown.indexOf(','));
	}

	Material block(int x, int y, int z) {
		return server.world.getBlockAt(x, y, z).getType();
	}

	static String file(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get("plugins/Flash", name)), StandardCharsets.UTF_8);
	}

	/**
	 * Creates plugins/Flash if needed, so files can be written before the plug-in has run.
	 */
	static void write(String name, String text) throws IOException {
		Files.createDirectories(Paths.get("plugins/Flash"));
		Files.write(Paths.get("plugins/Flash", name), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Every text must appear; a failure shows the whole output.
	 */
	static void has(String output, String... texts) {
		for (String text : texts) {
			assertTrue(output.contains(text), "no \"" + text + "\" in:\n" + output);
		}
	}

	static void hasNot(String output, String... texts) {
		for (String text : texts) {
			assertFalse(output.contains(text), "\"" + text + "\" in:\n" + output);
		}
	}
}
