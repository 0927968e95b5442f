package me.jalmetra.crates;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.junit.*;

import standin.*;

public class CratesIT
{
	/**
	 * The plugin writes this file on enable and on disable; it is deleted first so the
	 * default-config test sees a freshly written file.
	 */
	static final File config = new File("target/Crates/config.yml");
	static Server server;
	static Plugin plugin;

	@BeforeClass
	public static void start()
	{
		config.delete();
		server = new Server(new File("target"));
		plugin = server.plugins.getPlugin("Crates");
	}

	@AfterClass
	public static void disableSavesConfig()
	{
		plugin.getConfig().set("radius", 7);
		server.plugins.disablePlugin(plugin);
		// Only the in-memory value was 7, so reading 7 back from the file proves that disabling
		// saved the configuration.
		assertEquals(7, YamlConfiguration.loadConfiguration(config).getInt("radius"));
	}

	static int[] crate(Player p)
	{
		p.messages.clear();
		server.tick(600);
		// Splitting on "x:" or " §bz:" turns "...§bx:-20 §bz:-11" into the expected prefix, "-20"
		// and "-11"; the first message after 600 ticks must be this announcement.
		String[] w = p.messages.get(0).split("x:| §bz:");
		assertEquals("§2§oA crate has spawned! §b", w[0]);
		return new int[] {Integer.parseInt(w[1]), Integer.parseInt(w[2])};
	}

	@Test
	public void enableWritesDefaultConfig()
	{
		assertEquals("[world, radius, loot]", YamlConfiguration.loadConfiguration(config).getKeys(false).toString());
	}

	@Test
	public void joinGreets()
	{
		assertEquals(asList("§e[§6§oCrates§e] §7Crates made by exampledev"), server.join("J").messages);
	}

	@Test
	public void commandAnswers()
	{
		Player p = server.join("C");
		p.messages.clear();
		server.command(p, "/crates");
		server.command(p, "/crates help");
		server.command(p, "/crates VERSION");
		plugin.getServer().getPluginCommand("crates").execute(org.mockito.Mockito.mock(CommandSender.class, p), "crates", new String[] {"version"});
		String version = "§6§lCrates\n§7Made by exampledev\n§bVersion: §b§o1.0";
		assertEquals(asList("§cError. §8Type §7§o/crates help", "/crates [help|version|reload]",
				"§7/crates reload §8- §a§oReloads the Plugin.", "§7/crates version §8- §a§oDisplays the Author and Version.",
				"§7/crates help §8- §a§oDisplays this Command.", version, version), p.messages);
	}

	@Test
	public void reloadIsForOperatorsAndRefreshesConfig() throws Exception
	{
		Player p = server.join("R");
		server.command(p, "/crates reload");
		// R is not an operator yet, so reload must not report success.
		assertFalse(p.messages.contains("§6§oPlugin Reloaded."));
		YamlConfiguration c = YamlConfiguration.loadConfiguration(config);
		c.set("loot", asList("apple", "pear"));
		c.save(config);
		p.op = true;
		server.command(p, "/crates reload");
		assertTrue(p.messages.contains("§6§oPlugin Reloaded."));
		server.world.drops.clear();
		for (int i = 0; i < 10; i++)
		{
			int[] at = crate(p);
			server.click(p, at[0], 0, at[1]);
			// Each crate, opened with one click, must drop an apple even though the list also
			// names pear; drops were cleared, so index i is the i-th drop.
			assertEquals(Material.APPLE, server.world.drops.get(i).getType());
		}
	}

	@Test
	public void cratesFallInsideTheCircleOrNotAtAll()
	{
		Player p = server.join("D");
		int radius = plugin.getConfig().getInt("radius");
		for (int i = 0; i < 10; i++)
		{
			int[] at = crate(p);
			// With radius 7, x -20 and z -11 give hypot(-2.5, 2.5) ≈ 3.54, which is below 8.
			assertTrue(Math.hypot(at[0] + 17.5, at[1] + 13.5) < radius + 1);
			Block b = server.world.block(at[0], 0, at[1]);
			assertEquals(Material.PISTON_BASE + " 6", b.type + " " + b.data);
		}
		// With radius 1, 600 ticks must bring no announcement; the old radius is restored because
		// every test shares this plugin.
		plugin.getConfig().set("radius", 1);
		p.messages.clear();
		server.tick(600);
		plugin.getConfig().set("radius", radius);
		assertEquals(asList(), p.messages);
	}

	@Test
	public void openingACrateLeavesAirAndDropsLoot()
	{
		Player p = server.join("O");
		int[] at = crate(p);
		server.world.drops.clear();
		server.click(p, at[0], 0, at[1]);
		// A second click on the same spot must not drop anything more.
		server.click(p, at[0], 0, at[1]);
		assertEquals(Material.AIR, server.world.block(at[0], 0, at[1]).type);
		assertEquals(1, server.world.drops.size());
		String item = server.world.drops.get(0).getType().name().toLowerCase();
		assertTrue(plugin.getConfig().getStringList("loot").contains(item));
	}
}
