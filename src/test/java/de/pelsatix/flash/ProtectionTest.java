/*
 * Checks the protections on the console server: blocks change only in build mode, /testmap toggles
 * speed and weakness, and damage, drops, hunger, spawns, spreading and achievements are cancelled
 * by game state, with the server list showing that state.
 */
package de.pelsatix.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.junit.jupiter.api.Test;

class ProtectionTest extends ServerTest {

	@Test
	void buildModeAloneChangesBlocks() {
		run("block 1 64 1 STONE", "block 2 64 2 STONE");
		String out = run("join admin op", "join a", "admin /build", "break a 1 64 1", "place a 3 64 3 STONE", "break admin 2 64 2", "admin /build",
				"place admin 4 64 4 STONE");
		has(out, "Du kannst nun bauen", "Du kannst nun nicht mehr bauen");
		// a is not in build mode, so the break at 1 64 1 and the place at 3 64 3 are undone;
		// admin's break while building holds, but admin's place after the second /build is undone.
		assertEquals(Material.STONE, block(1, 64, 1));
		assertEquals(Material.AIR, block(3, 64, 3));
		assertEquals(Material.AIR, block(2, 64, 2));
		assertEquals(Material.AIR, block(4, 64, 4));
	}

	@Test
	void testModeTogglesSpeedAndWeakness() {
		has(run("join a", "a /testmap", "show a"), "speed 0.9, effects [WEAKNESS]");
		has(run("a /testmap", "show a"), "speed 0.2, effects []");
	}

	@Test
	void damageDropsHungerSpawnsAndServerListByState() {
		has(run("ping"), "§2Lobby 0/16");
		// In the lobby even attacks are cancelled.
		assertTrue(cancelled(new EntityDamageEvent(DamageCause.ENTITY_ATTACK)));
		run("join admin op", "move admin 5 64 5", "admin /setspawn", "quit admin");
		run(ROUND);
		has(run("ping"), "§6Ingame 2/16");
		// In the round fall damage stays cancelled while attacks go through.
		assertTrue(cancelled(new EntityDamageEvent(DamageCause.FALL)));
		assertFalse(cancelled(new EntityDamageEvent(DamageCause.ENTITY_ATTACK)));
		for (Event event : new Event[] { new PlayerDropItemEvent(), new FoodLevelChangeEvent(), new EntitySpawnEvent(), new BlockSpreadEvent(),
				new PlayerAchievementAwardedEvent() }) {
			assertTrue(cancelled(event), event.getClass().getSimpleName());
		}
	}

	/**
	 * Fires the event through the registered handlers and reports whether one cancelled it.
	 */
	private boolean cancelled(Event event) {
		server.callEvent(event);
		return event.isCancelled();
	}
}
