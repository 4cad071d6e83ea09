/*
 * Phases of a round, held in Flash.state, which starts at LOBBY.
 */
package de.pelsatix.flash;

public enum Gamestate {
	LOBBY,
	INGAME,
	RESTARTING;

	private Gamestate() {}
}
