// Stand-in for the game's world (org.bukkit.World): empty, air where nothing was placed.
package standin;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

public class World implements Answer<Object>
{
	final org.bukkit.World world = Mockito.mock(org.bukkit.World.class, this);
	final Map<String, Block> blocks = new HashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public Block block(int x, int y, int z)
	{
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(world, x, y, z)));
	}

	public Object answer(InvocationOnMock call)
	{
		Location l;
		switch (call.getMethod().getName())
		{
			case "getBlockAt":
				l = call.getArgument(0);
				return block(l.getBlockX(), l.getBlockY(), l.getBlockZ()).block;
			// Places the block at once at height 0 and returns null, where Bukkit spawns a falling
			// entity and returns it.
			case "spawnFallingBlock":
				l = call.getArgument(0);
				Block b = block(l.getBlockX(), 0, l.getBlockZ());
				b.type = call.getArgument(1);
				b.data = call.getArgument(2);
				return null;
			case "dropItem":
				ItemStack item = call.getArgument(1);
				drops.add(item);
				System.out.println("Dropped " + item.getType());
		}
		return null;
	}
}
