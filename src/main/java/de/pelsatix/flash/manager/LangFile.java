/*
 * Loads lang.yml from the plugin folder, fills in any missing message keys with built-in defaults
 * and writes the file back. It then copies each message into fields on Flash, with the prefix on
 * the class and the rest on the Flash.main instance. The constructor must run before register().
 * Placeholders such as %player% stay in the stored text.
 */
package de.pelsatix.flash.manager;

import de.pelsatix.flash.Flash;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LangFile {

	public File file;
	public FileConfiguration cfg;

	public LangFile() {
		// The path is relative to the server's working directory. If the file does not exist yet,
		// loadConfiguration yields an empty configuration, so the first run starts with no keys.
		file = new File("plugins/" + Flash.main.getName(), "lang.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
	}

	public void register() {
		// With copyDefaults on, the defaults added below are written on save. A missing key is
		// added with its default text, and a key the user already changed keeps its value.
		cfg.options().copyDefaults(true);
		cfg.addDefault("Winner", "§a%player% hat das Spiel \ngewonnen!");
		cfg.addDefault("Winners",
				"§a%player% ist auf dem \n" + "§5%num% §aplatz!");
		cfg.addDefault("Checkpoint",
				"§7%player% hat den \n%cp%. Checkpoint erreicht! §b[%cp%/%mcp%]");
		cfg.addDefault("Respawn", "§7Du bist am letzten \nCheckpoint respawned!");
		cfg.addDefault("Prefix", "§6>> §eFlash §6: §7");
		cfg.addDefault("FreezeCD", "§7Es geht in §e%fcd% §eSekunden los");
		cfg.addDefault("RestartCD", "§cDer Server startet in %rcd% \nSekunden neu.");
		cfg.addDefault("LobbyCD", "§7Noch §b%lcd% §7Sekunden bis \nzum Start!");
		cfg.addDefault("QuitItem", "§cSpiel Verlassen");
		cfg.addDefault("StartItem", "§5Starte das Spiel");
		cfg.addDefault("InstantDeath", "§cInstant Tod");
		cfg.addDefault("Anzeigen", "§2Spieler Anzeigen");
		cfg.addDefault("Verstecken", "§4Spieler Verstecken");
		cfg.addDefault("Quit", "%player% §7hat das Spiel verlassen!");
		cfg.addDefault("Join", "%player% §7hat das Spiel betreten!");
		cfg.addDefault("QuickStart", "§fDu hast das Spiel gestartet");
		cfg.addDefault("ERROR1", "§aDas spiel startet bereits!");
		cfg.addDefault("Kick", "§cDas Spiel hat schon Begonnen");
		cfg.addDefault(
				"ScoreboardDisplay",
				"§6§l>> §e§lFLASH §6§l| §b§l%time%");
		cfg.addDefault(
				"ActionBar",
				"§6§l>> §e§lSpieler: §a§l%players%/%max% §6§l| §e§lMindestens: §b§l%min%");
		// Saving before the values are read writes every default into lang.yml on the first run.
		saveCfg();

		// Each getString falls back to the default registered above when the file lacks the key,
		// so all of these fields hold text once register() returns.
		Flash.prefix = cfg.getString("Prefix");
		Flash.main.winners = cfg.getString("Winners");
		Flash.main.winner = cfg.getString("Winner");
		Flash.main.checkpoint = cfg.getString("Checkpoint");
		Flash.main.respawn = cfg.getString("Respawn");
		Flash.main.freezecd = cfg.getString("FreezeCD");
		Flash.main.restartcd = cfg.getString("RestartCD");
		Flash.main.lobbycd = cfg.getString("LobbyCD");
		Flash.main.anzeigen = cfg.getString("Anzeigen");
		Flash.main.verstecken = cfg.getString("Verstecken");
		Flash.main.quititem = cfg.getString("QuitItem");
		Flash.main.startitem = cfg.getString("StartItem");
		Flash.main.instantdeath = cfg.getString("InstantDeath");
		Flash.main.quit = cfg.getString("Quit");
		Flash.main.join = cfg.getString("Join");
		Flash.main.QuickStart = cfg.getString("QuickStart");
		Flash.main.error1 = cfg.getString("ERROR1");
		Flash.main.scoreboarddisplay = cfg.getString("ScoreboardDisplay");
		Flash.main.actionbar = cfg.getString("ActionBar");
		Flash.main.kick = cfg.getString("Kick");
	}

	public void saveCfg() {
		try {
			cfg.save(file);
		} catch (Exception ex) {
			// A failed write is only printed, and the values are still copied from memory.
			ex.printStackTrace();
		}
	}

}
