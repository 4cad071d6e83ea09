/*
 * Runs as the Bukkit plugin's main class, sets up shared managers on enable and stops at once if
 * WorldGuard is not present. It then loads checkpoint respawn points from regions.yml and
 * registers the listeners and commands. Other classes reach shared state through the static main
 * reference: the game state, the playing list, timing values and message texts. Two tasks repeat
 * every tick: one shows the lobby action bar while in LOBBY, and the other rebuilds every online
 * player's sidebar while INGAME. Checkpoints live in the regions list and are written back to
 * regions.yml, while regionassc maps player names to checkpoints.
 */
package de.pelsatix.flash;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.pelsatix.api.KrokoAPI;
import de.pelsatix.flash.checkpoints.CPPlayerListener;
import de.pelsatix.flash.checkpoints.CPRegion;
import de.pelsatix.flash.cmds.build;
import de.pelsatix.flash.cmds.checkpoint;
import de.pelsatix.flash.cmds.flashcmd;
import de.pelsatix.flash.cmds.setfinish;
import de.pelsatix.flash.cmds.setlobby;
import de.pelsatix.flash.cmds.setspawn;
import de.pelsatix.flash.cmds.start;
import de.pelsatix.flash.cmds.testmap;
import de.pelsatix.flash.countdowns.Countdown;
import de.pelsatix.flash.events.Chat;
import de.pelsatix.flash.events.Finish;
import de.pelsatix.flash.events.Freeze;
import de.pelsatix.flash.events.Items;
import de.pelsatix.flash.events.JoinAndQuit;
import de.pelsatix.flash.events.MusicPlayerList;
import de.pelsatix.flash.events.Stuff;
import de.pelsatix.flash.manager.FileManager;
import de.pelsatix.flash.manager.LangFile;
import de.pelsatix.flash.manager.LocationManager;
import de.pelsatix.flash.mapreset.MapReset;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Flash extends JavaPlugin{
	
	public static String prefix = "§6>> §eFlash §6: §7";
	
    /**
     * Assigned in onEnable, so it is null until the plugin is enabled; the repeating tasks use it
     * as their owning plugin.
     */
    public static Flash main;

    
    public Logger log = Logger.getLogger("minecraft.checkpoint");
    
    private FileConfiguration regionsConfig = null;
    private File regionsConfigurationFile = null;
    
    /**
     * Known checkpoints, filled by reloadRegions and GetOrCreateDef and written out by
     * saveRegionsConfig; an entry without a RespawnLocation is never written to disk.
     */
    public LinkedList<CPRegion> regions = new LinkedList<CPRegion>();
    /**
     * Keyed by player name; setScoreboard only counts an entry whose region object is still in
     * regions.
     */
    public HashMap<String, CPRegion> regionassc = new HashMap<String, CPRegion>();
    public CPPlayerListener listener = new CPPlayerListener(this);
   
    public Utils utils;
    public FileManager fm;
    public LangFile lang;
    public LocationManager lm;
	
	public KrokoAPI kroko;
	
	/**
	 * Created in onEnable; only players in this list get a line on the sidebar.
	 */
	public ArrayList<Player> playing;
	
	public Gamestate state = Gamestate.LOBBY;
	
	/**
	 * Lengths for the lobby, in-game and restart phases; this class itself never reads them.
	 */
	public int lobby = 60;
	public int ingame = 900;
	public int restart = 15;
	
	/**
	 * min and max are put into the lobby action bar as %min% and %max%.
	 */
	public int min = 2;
	public int max = 16;
	public int checkpoints = 8;
	
	public Countdown cd;
	
	/**
	 * Message texts, all empty as declared; in this class only actionbar is used, with %players%,
	 * %max% and %min% placeholders.
	 */
	public String winner = "";
	public String checkpoint = "";
	public String respawn = "";
	public String freezecd = "";
	public String restartcd = "";
	public String lobbycd = "";
	public String quititem = "";
	public String startitem = "";
	public String instantdeath = "";
	public String quit = "";
	public String join = "";
 	public String anzeigen = "";
	public String verstecken = "";
	public String QuickStart = "";
	public String error1 = "";
	public String scoreboarddisplay = "";
	public String actionbar = "";
	public String kick = "";
	public String winners = "";
	
	/**
	 * Delegates to setScoreboard, so each call builds a whole new board.
	 */
	public void updateScoreboard(Player p, String time) {
		setScoreboard(p, time);
	}

	@Override
    public void onEnable()
    {
		PluginManager pm = getServer().getPluginManager();
        // main must be set before Score and Information schedule their tasks, because both pass it
        // to the scheduler as the owner.
        main = this;
        utils = new Utils();
        cd = new Countdown();
        fm = new FileManager();
        lm = new LocationManager();
        lang = new LangFile();
        playing = new ArrayList<Player>();
        kroko = new KrokoAPI();
        log.log(Level.INFO, "Enabling Flash!");
         
        // WorldGuard may not be loaded
        if(getWorldGuard() == null)
        {
            log.log(Level.INFO, "No WorldGuard found! Disabling!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
    	fm.saveCfg();
    	lang.saveCfg();
    	lm.saveCfg();
    	lang.register();
    	fm.register();
    	// This file must be set before reloadRegions, since reloadRegionConfig loads from it.
    	regionsConfigurationFile = new File(getDataFolder(), "regions.yml");
    	log.log(Level.INFO, "Data will be saved in "+regionsConfigurationFile.getPath());
		reloadRegions();
		MapReset.restore();
		// Both tasks start one tick after enabling and repeat every tick for as long as the plugin
		// runs.
		Score();
		Information();
		pm.registerEvents(new Chat(), this);
		// isPremium is declared false, so the music listener is only registered if it is set to
		// true before this point.
		if(isPremium==true) {
			pm.registerEvents(new MusicPlayerList(), this);
		}
		pm.registerEvents(new JoinAndQuit(), this);
		pm.registerEvents(new MapReset(), this);
		pm.registerEvents(new de.pelsatix.flash.events.Void(), this);
		pm.registerEvents(new Items(), this);
		pm.registerEvents(new MapReset(), this);
		pm.registerEvents(new Stuff(), this);
		pm.registerEvents(new Freeze(), this);
		pm.registerEvents(new Finish(), this);
		// listener was built during field initialisation with this plugin passed in.
		getServer().getPluginManager().registerEvents(listener , this);
		getCommand("testmap").setExecutor(new testmap());
		getCommand("setlobby").setExecutor(new setlobby());
		getCommand("build").setExecutor(new build());
		getCommand("checkpoint").setExecutor(new checkpoint());
		getCommand("flash").setExecutor(new flashcmd());
		getCommand("setspawn").setExecutor(new setspawn());
		getCommand("setfinish").setExecutor(new setfinish());
		getCommand("start").setExecutor(new start());
    }
	public List<String> voted = new ArrayList<>();
	public HashMap<String, Integer> votes = new HashMap<String, Integer>();
	public List<String> arenas = new ArrayList<String>();
	@Override
    public void onDisable() {
    }
	
	/**
	 * Builds a new sidebar for p that lists every playing player. Each score is the digits left
	 * after "checkpoint" is removed from the region name, so a checkpoint named checkpoint3 gives
	 * 3. A name without that form makes parseInt throw. A player with no mapped checkpoint, or
	 * whose checkpoint is no longer in regions, scores 0.
	 */
	public void setScoreboard(Player p, String time) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective o = board.registerNewObjective("flash", "dummy");
		o.setDisplayName("§6§l>> §e§lFLASH §6§l| §b§l"+time);
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(playing.contains(all)) {
				// Score is the number in the name of the player's last reached checkpoint region
				CPRegion toport = regionassc.get(all.getName());
				if((toport!=null) && regions.contains(toport)) {
					o.getScore(all.getName()).setScore(Integer.parseInt(toport.RegionName.replace("checkpoint", "")));
				}else{
					o.getScore(all.getName()).setScore(0);
				}
			}
		}
		p.setScoreboard(board);
	}
	
	/**
	 * Shown in the sidebar title; Score passes the current value every tick.
	 */
	public static String time = "";
	public static float speed = 0.9f;
	
	/**
	 * While in LOBBY, every tick sends each online player the action bar. With 5 players online,
	 * max 16 and min 2, the three placeholders become 5, 16 and 2.
	 */
	public void Information() {
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
			  @Override
			  public void run() {
			    if(state == Gamestate.LOBBY) {
			    	for(Player all : Bukkit.getOnlinePlayers()) {
		    			TitlesAPI.sendActionBar(all, actionbar.replace("%players%", Bukkit.getOnlinePlayers().size() + "").replace("%max%", max + "").replace("%min%", min + ""));
				  	}
			    	}
			  }
			}, 1, 1);
	}
	
	/**
	 * While INGAME, every tick rebuilds the sidebar of each online player with the current time.
	 */
	public void Score() {
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
			  @Override
			  public void run() {
			    if(state == Gamestate.INGAME) {
			    	for(Player all : Bukkit.getOnlinePlayers()) {
		    			updateScoreboard(all, time);
				  	}
			    	}
			  }
			}, 1, 1);
	}
	
	/**
	 * Rereads regions.yml, empties regions and rebuilds one CPRegion for each key under
	 * checkpoint.regions. Missing coordinates default to 0. If the section is absent the list
	 * stays empty. The inner catch means a broken entry is printed and skipped while the rest
	 * still load.
	 */
	public void reloadRegions()
	{
		reloadRegionConfig();
		regions.clear();
		
		try {
			if(!getRegionConfig().isSet("checkpoint.regions"))
				return;
			for(String name : getRegionConfig().getConfigurationSection("checkpoint.regions").getKeys(false))
			{
				try
				{
					String base = "checkpoint.regions."+name+".";
					CPRegion reg = new CPRegion();
					reg.RegionName = name;
					String world = getRegionConfig().getString(base+"world");
					double x = getRegionConfig().getDouble(base+"x", 0);
					double y = getRegionConfig().getDouble(base+"y", 0);
					double z = getRegionConfig().getDouble(base+"z", 0);
					double yaw = getRegionConfig().getDouble(base+"yaw", 0);
					double pitch = getRegionConfig().getDouble(base+"pitch", 0);
					// If the named world is not loaded, getWorld gives null and the location is
					// built without a world.
					World w = getServer().getWorld(world);
					reg.RespawnLocation = new Location(w, x, y, z, (float)yaw, (float)pitch);
					
					regions.add(reg);
					log.log(Level.INFO, "Loaded region checkpoint for "+name);
				}
				catch(Exception e) {  
					e.printStackTrace();
				}
			}
		}
		catch(Exception e) {  
			e.printStackTrace();
		}
	}
	/**
	 * Looks up a checkpoint by name, ignoring case, so "Checkpoint1" finds "checkpoint1". If none
	 * matches, it appends a new one without a respawn location and saves. Because saving skips
	 * entries without a location, the new one does not reach the file until its location is set.
	 */
	public CPRegion GetOrCreateDef(String name)
	{
		for(CPRegion reg : regions)
		{
			if(reg.RegionName.equalsIgnoreCase(name))
				return reg;
		}
		CPRegion newreg = new CPRegion();
		newreg.RegionName = name;
		regions.add(newreg);
		
    	saveRegionsConfig();
    	
		return newreg;
	}
	
	public void reloadRegionConfig() {
	    regionsConfig = YamlConfiguration.loadConfiguration(regionsConfigurationFile);
	}
	
	public FileConfiguration getRegionConfig() {
	    if (regionsConfig == null) {
	    	reloadRegionConfig();
	    }
	    return regionsConfig;
	}
	
	public void saveRegionsConfig()
	{	
		// Clearing the section first drops entries that are gone from regions, so the file holds
		// only what the list holds.
		regionsConfig.set("checkpoint.regions", null);
		for(CPRegion reg : regions)
		{
			if(reg.RespawnLocation != null)
			{
				log.log(Level.INFO, "Saving "+reg.RegionName+"  -  "+reg.RespawnLocation);
				regionsConfig.set("checkpoint.regions."+reg.RegionName+".world", reg.RespawnLocation.getWorld().getName());
				regionsConfig.set("checkpoint.regions."+reg.RegionName+".x", reg.RespawnLocation.getX());
				regionsConfig.set("checkpoint.regions."+reg.RegionName+".y", reg.RespawnLocation.getY());
				regionsConfig.set("checkpoint.regions."+reg.RegionName+".z", reg.RespawnLocation.getZ());
				regionsConfig.set("checkpoint.regions."+reg.RegionName+".yaw", reg.RespawnLocation.getYaw());
				regionsConfig.set("checkpoint.regions."+reg.RegionName+".pitch", reg.RespawnLocation.getPitch());
			}
		}
	
		try {
			// Creates the data folder and an empty file when missing, before writing.
			if (!regionsConfigurationFile.exists()) 
			{
                regionsConfigurationFile.getParentFile().mkdir();
                regionsConfigurationFile.createNewFile();
			}
			regionsConfig.save(regionsConfigurationFile);
			log.log(Level.INFO, "Checkpoints saved.");
		} catch (IOException ex) {
			log.log(Level.SEVERE, "Could not save config to " + regionsConfigurationFile, ex);
		}
	}
	
	
	/**
	 * Returns null both when WorldGuard is absent and when a plugin under that name is not a
	 * WorldGuardPlugin.
	 */
	public WorldGuardPlugin getWorldGuard() 
	{
	    Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

	    if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
	        return null;
	    }
	    return (WorldGuardPlugin) plugin;
	}
	
	/**
	 * Returns the region with the highest priority among those covering loc; with priorities 0 and
	 * 5, the one with 5 wins. On a tie the first listed stays, since the comparison is strict.
	 * Returns null when no region covers loc or when any exception is caught.
	 */
	public ProtectedRegion getMatchingRegionFor(Location loc)
	{
		try
		{
			RegionManager mgr = getWorldGuard().getGlobalRegionManager().get(loc.getWorld());
			List<String> regionsatpos = mgr.getApplicableRegionsIDs(new Vector(loc.getX(), loc.getY(), loc.getZ()));
			
			ProtectedRegion highestpriorityatpos = null;
			// Starting at the lowest int lets the first region always win the first comparison.
			int prior = Integer.MIN_VALUE;
			
			for(String regionname : regionsatpos)
			{
				ProtectedRegion reg = mgr.getRegion(regionname);
				if(reg.getPriority() > prior)
				{
					highestpriorityatpos = reg;
					prior = reg.getPriority();
				}
			}
			return highestpriorityatpos;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	
	}
	public static boolean isPremium = false;
}
