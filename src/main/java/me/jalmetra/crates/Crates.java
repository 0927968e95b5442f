/*
 * Runs a Bukkit plugin that loads its config into a shared static field and registers the crates
 * command and listener. Every 600 ticks it drops a falling piston block with data value 6 at a
 * random point in the configured world. The command and listener read the static plugin and config
 * fields, so onEnable must run before either is used. The reload command replaces config in place.
 */
package me.jalmetra.crates;

import me.jalmetra.crates.commands.CratesCommand;
import me.jalmetra.crates.listeners.CratesListener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Crates extends JavaPlugin
{
	public static FileConfiguration config;
	public static Crates plugin = null;
	
	public void onEnable()
	{	
		plugin = this;
		
		saveDefaultConfig();
		config = getConfig();
		saveConfig();
		
		plugin.getCommand("crates").setExecutor(new CratesCommand());
		plugin.getServer().getPluginManager().registerEvents(new CratesListener(), plugin);
		
		spawnCrates();
		
		System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		System.out.println("Crates is Sponsored by ViperServers.net");
		System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
	}
	
	public void onDisable()
	{
		plugin.saveConfig();
	}
	
    // Tries up to 20 random points and returns the first one inside the configured radius, or null
    public static Location randomLocation(World world) {

        Location loc = null;

        // Each try samples a square of side 2*radius around the origin but keeps the point only
        // inside a circle centred at (-17, -13). With radius 100, x=50 and z=40 give 67²+53²=7298,
        // which is below 10000, so it is kept. With radius 0, all tries fail and null is returned.
        for (int i=0; i<20; i++) {
            int radius = config.getInt("radius");
            final double x = Math.random() * (radius * 2) - radius;
            final double y = 0;
            final double z = Math.random() * (radius * 2) - radius;
            final double center_x = -17;
            int center_z = -13;

            if (Math.pow((x - center_x),2) + Math.pow((z - center_z),2) < Math.pow(radius,2)) {
                loc = new Location(world, x, y, z);
                return loc;
            }

        }
        return loc;
    }

    
	public void spawnCrates()
	{
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run()
			{
				Location spawnLoc = new Location(plugin.getServer().getWorld(config.getString("world")), 0, 150, 0);
				Location offset = randomLocation(spawnLoc.getWorld());
				if (offset == null)
				{
					return;
				}
		        // add changes spawnLoc and returns it, so the crate starts at height 150 because
		        // the offset's y is 0.
		        Location randomLoc = spawnLoc.add(offset);
		    	randomLoc.getWorld().spawnFallingBlock(randomLoc, Material.PISTON_BASE, (byte)6);
		    	Bukkit.broadcastMessage("§2§oA crate has spawned! §bx:"+randomLoc.getBlockX()+" §bz:"+randomLoc.getBlockZ());
			}
		}, 0, 600);
	}
}
