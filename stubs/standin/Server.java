// Stand-in for the Minecraft server (org.bukkit.Server); main is its console.
package standin;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

public class Server implements Answer<Object>
{
	final org.bukkit.Server server = Mockito.mock(org.bukkit.Server.class, this);
	final SimpleCommandMap commands = new SimpleCommandMap(server);
	public final SimplePluginManager plugins = new SimplePluginManager(server, commands);
	final CraftScheduler scheduler = new CraftScheduler();
	public final World world = new World();
	final Map<String, Player> players = new HashMap<>();
	int tick;

	public Server(File folder)
	{
		Bukkit.setServer(server);
		plugins.registerInterface(JavaPluginLoader.class);
		for (Plugin p : plugins.loadPlugins(folder))
			plugins.enablePlugin(p);
	}

	public Object answer(InvocationOnMock call)
	{
		switch (call.getMethod().getName())
		{
			case "getLogger": return Logger.getLogger("Server");
			case "getUpdateFolder": return "update";
			case "getPluginManager": return plugins;
			case "getScheduler": return scheduler;
			// Each call returns a fresh services manager, so registrations are lost, unlike
			// Bukkit, which keeps one.
			case "getServicesManager": return new SimpleServicesManager();
			case "getMessenger": return new StandardMessenger();
			case "getPluginCommand": return commands.getCommand(call.getArgument(0));
			case "getWorld": return "world".equals(call.getArgument(0)) ? world.world : null;
			case "broadcastMessage":
				String message = call.getArgument(0);
				System.out.println(message);
				for (Player p : players.values())
					p.player.sendMessage(message);
		}
		// Other calls, such as getOnlinePlayers or getName, give null here, unlike a real Bukkit
		// server.
		return null;
	}

	public Player join(String name)
	{
		Player p = new Player(name);
		players.put(name, p);
		plugins.callEvent(new PlayerJoinEvent(p.player, null));
		return p;
	}

	public void command(Player p, String line)
	{
		commands.dispatch(p.player, line.substring(1));
	}

	public void click(Player p, int x, int y, int z)
	{
		// The event carries no block face, which a real right-click on a block has.
		plugins.callEvent(new PlayerInteractEvent(p.player, Action.RIGHT_CLICK_BLOCK, null, world.block(x, y, z).block, null));
	}

	public void tick(int n)
	{
		for (int i = 0; i < n; i++)
			scheduler.mainThreadHeartbeat(++tick);
	}

	public static void main(String[] args) throws IOException
	{
		Server s = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String l; (l = in.readLine()) != null && !l.equals("stop");)
		{
			String[] w = l.split(" ");
			try
			{
				if (w[0].equals("join"))
					s.join(w[1]);
				else if (w[0].equals("op"))
					s.players.get(w[1]).op = true;
				else if (w[0].equals("tick"))
					s.tick(Integer.parseInt(w[1]));
				else if (w[1].equals("click"))
					s.click(s.players.get(w[0]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
				else
					s.command(s.players.get(w[0]), l.substring(w[0].length() + 1));
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}
		s.plugins.disablePlugins();
	}
}
