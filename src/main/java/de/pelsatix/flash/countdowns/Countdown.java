/*
 * Runs the round as three countdowns, each a repeating main-thread task that ticks every 20 server
 * ticks (one second at the normal tick rate). When the lobby countdown reaches zero it teleports,
 * clears and equips every online player and starts the game countdown. The game countdown first
 * holds the playing players in the shared freezer list for the freeze seconds. It then counts down
 * the match time and starts the restart countdown at zero. The counters are public fields, so
 * other classes such as Finish can change them while a task runs.
 */
package de.pelsatix.flash.countdowns;

import de.pelsatix.flash.Flash;
import de.pelsatix.flash.Gamestate;
import de.pelsatix.flash.events.Finish;
import de.pelsatix.flash.mapreset.MapReset;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Countdown {

	public boolean lobbystarted = false;
	public boolean restartstarted = false;
	public boolean cheatstarted = false;
	int lobbycd;
	int gamecd;
	int restartcd; 
	
	public int lobby = Flash.main.lobby;
	public int ingame = Flash.main.ingame;
	public int restart = Flash.main.restart;
	public int freeze = 10;

	public void startLobbyCD() {
		if (!lobbystarted) {
			lobbystarted = true;

			lobbycd = Bukkit.getScheduler().scheduleSyncRepeatingTask(Flash.main, new Runnable() {
				@Override
				public void run() {
					if (lobby >= 1) {
						// The && binds tighter than ||, so this announces at 60, 30 and 15, and
						// then on every second from 5 down to 1.
						if (lobby == 60 || lobby == 30 || lobby == 15 || lobby <= 5 && lobby >= 1) {
							Bukkit.broadcastMessage(Flash.prefix + Flash.main.lobbycd.replace("%lcd%", "" + lobby));
						}
					} else if (lobby == 0) {
						Flash.main.lm.mapTeleport();
						for (Player all : Bukkit.getOnlinePlayers()) {
							Flash.main.utils.clearPlayer(all);
							Flash.main.utils.getIngameItems(all);
						}
						startGameCD();
						Bukkit.getScheduler().cancelTask(lobbycd);
					}
					lobby--;
				}
			}, 0, 20);
		}
	}

	public void startRestartCD() {
		// The state is set before the guard, so a repeat call still marks the game as RESTARTING
		// even though no second task is scheduled.
		Flash.main.state = Gamestate.RESTARTING;

		if (!restartstarted) {
			restartstarted = true;
			for (Player al : Bukkit.getOnlinePlayers()) {
				al.teleport(Flash.main.lm.getLocation("Finish"));
			}
			restartcd = Bukkit.getScheduler().scheduleSyncRepeatingTask(Flash.main, new Runnable() {
				@Override
				public void run() {

					MapReset.restore();

					if (restart >= 1) {
						// On the announced seconds (15 and 5 to 1), the playing players are also
						// taken out of Finish.winer.
						if (restart == 15 || restart <= 5 && restart >= 1) {
							Bukkit.broadcastMessage(Flash.prefix + Flash.main.restartcd.replace("%rcd%", "" + restart));
							for(Player al : Flash.main.playing) {
								if(Finish.winer.contains(al)) {
									Finish.winer.remove(al);
								}
							}
						}
					} else if (restart == 0) {
						Bukkit.shutdown();
						Bukkit.getScheduler().cancelTask(restartcd);
					}
					restart--;
				}
			}, 0, 20);
		}
	}

	/**
	 * This list is shared with the Freeze listener, which cancels every move of a player in it.
	 */
	public static ArrayList<Player> freezer = new ArrayList<>();
	
	public void startGameCD() {
		Flash.main.state = Gamestate.INGAME;
		
		for(Player play : Flash.main.playing) {
			play.setGameMode(GameMode.ADVENTURE);
		}
		
		gamecd = Bukkit.getScheduler().scheduleSyncRepeatingTask(Flash.main, new Runnable() {

			@Override
			public void run() {
				// The freeze value is decremented only in this branch. With 10 it announces 10
				// down to 1, then stays at 0, so the else branch runs on every later tick.
				if(freeze >= 1) {
					Bukkit.broadcastMessage(Flash.prefix + Flash.main.freezecd.replace("%fcd%", "" + freeze));
					for(Player all : Flash.main.playing) {
						if(!freezer.contains(all)) {
							freezer.add(all);
						}
					}
					freeze--;
				} else if(freeze == 0) {
					for(Player pa : Flash.main.playing) {
						if(freezer.contains(pa)) {
							freezer.remove(pa);
						}
					}
					if (ingame >= 1) {
						for(Player play : Flash.main.playing) {
							play.setWalkSpeed(Flash.speed);
							play.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 120000000, 100, false, false));
							play.setFoodLevel(20);
							// The remaining seconds are read as milliseconds and formatted as
							// minutes:seconds, so 90 becomes 01:30, and the text is stored in
							// Flash.time.
							Date date = new Date(ingame* 1000);
							SimpleDateFormat dt = new SimpleDateFormat("mm:ss");
							String formattedDate = dt.format(date);
							Flash.time = formattedDate;
						}
					} else if(ingame == 0){
						// After this, ingame drops below zero, so later ticks take neither branch.
						startRestartCD();
					}
					ingame--;
				}				
				
			}
			
		}, 0, 20);	
	}

}
