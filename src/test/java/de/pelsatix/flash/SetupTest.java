/*
 * Checks setup: the files written on enable, regions.yml read on start, disabling without
 * WorldGuard, the location and /cp commands with their usage and refusals, the help page by
 * permission, and config.yml and lang.yml edits taking effect after a restart.
 */
package de.pelsatix.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class SetupTest extends ServerTest {

	@Test
	void enableWritesItsFilesLoadsCheckpointsAndRegisters() throws Exception {
		for (String name : new String[] { "config.yml", "lang.yml", "locs.yml" }) {
			assertTrue(new File("plugins/Flash", name).exists(), name);
		}
		// Each entry under checkpoint.regions gives a region name and its respawn point, read on
		// the next start.
		write("regions.yml", "checkpoint:\n  regions:\n    '3': {world: world, x: 1.5, y: 64, z: 2.5}\n");
		restart(true);
		assertEquals("3", Flash.main.regions.get(0).RegionName);
		assertEquals(2.5, Flash.main.regions.get(0).RespawnLocation.getZ());
		has(run("join a", "a /flash"), "a §7hat das Spiel betreten!", "§3/flash §8-> §6Hilfe Seiten");
	}

	@Test
	void withoutWorldGuardFlashDisablesItself() throws Exception {
		restart(false);
		assertFalse(Flash.main.isEnabled());
		// Disabled, Flash's commands are not found, even by an op.
		has(run("join a op", "a /flash"), "Unknown command: /flash");
	}

	@Test
	void setupCommandsStoreLocationsOrGiveTheirUsage() throws Exception {
		String out = run("join admin op", "move admin 1 64 2", "admin /setlobby", "move admin 3 64 4", "admin /setspawn", "move admin 5 64 6",
				"admin /setfinish", "admin /setlobby x", "admin /setspawn x", "admin /setfinish x", "join b", "b /setspawn");
		has(out, "§4/setlobby", "§4/setspawn", "§4/setfinish");
		has(file("locs.yml"), "Lobby:\n  world: world\n  x: 1.0", "Spawn:\n  world: world\n  x: 3.0", "Finish:\n  world: world\n  x: 5.0");
	}

	@Test
	void checkpointsAreSetByRegionAndKeptInRegionsYml() throws Exception {
		// Regions 1 and 2 both hold 1 64 1 and 2 has priority 5, so plain /cp set picks 2; region
		// 3 is set and unset, so after the restart 2 and then 1 remain.
		String out = run("region 1 0 60 0 9 70 9", "region 2 0 60 0 9 70 9 5", "region 3 50 60 50 59 70 59", "join admin op flash.setup",
				"move admin 1 64 1", "admin /cp set", "admin /cp reload", "admin /cp debug", "admin /cp set 3", "admin /cp unset 3", "admin /cp set 1");
		has(out, "Respawn von Region: 2 gesetzt", "REG: 1", "REG: 2", "HP: 2", "Respawn von region: 3 gesetzt!", "Respawn von region gelöscht!",
				"Regions reloaded!");
		restart(true);
		assertEquals(2, Flash.main.regions.size());
		assertEquals("2 1", Flash.main.regions.get(0).RegionName + " " + Flash.main.regions.get(1).RegionName);
	}

	@Test
	void checkpointCommandsRefuseWithoutRightsOrRegion() {
		String out = run("region 1 0 60 0 9 70 9", "join player", "join setup flash.setup", "join admin op", "player /cp set",
				"setup /cp set 1", "admin /cp set", "admin /cp set 7", "admin /cp unset 7");
		// split gives one part more than the times the text appears.
		assertEquals(2, out.split("No permission!").length - 1);
		has(out, "Du bist nicht in einer \nRegion", "Unknown region!", "Unbekannte region!");
	}

	@Test
	void helpListsTheCommandsThePlayerMayUse() {
		String player = run("join a", "a /flash");
		has(player, "§3/cp §8->");
		hasNot(player, "/start", "/cp set", "/build");
		has(run("join b flash.start flash.setup", "b /flash"), "§3/start §8->", "§3/cp set {Region}", "§3/cp unset", "§3/build §8->");
	}

	@Test
	void configSetsTheMinimumToStartAndTheSlots() throws Exception {
		write("config.yml", "MinPlayers: 3\nMaxPlayers: 8\n");
		restart(true);
		String two = run("join a", "join b", "tick 21", "ping");
		// With MinPlayers 3, two players start no countdown within 21 ticks; the third starts it
		// at 60.
		hasNot(two, "Noch §b");
		has(two, "§2Lobby 2/8");
		has(run("join c", "tick 1"), "Noch §b60 ");
	}

	@Test
	void editedTextsAreUsedAfterRestart() throws Exception {
		write("lang.yml", file("lang.yml").replace("hat das Spiel betreten!", "ist da"));
		restart(true);
		has(run("join a"), "a §7ist da");
	}
}
