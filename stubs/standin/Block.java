// Stand-in for a game block (org.bukkit.block.Block).
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

public class Block implements Answer<Object>
{
	final org.bukkit.block.Block block = Mockito.mock(org.bukkit.block.Block.class, this);
	final Location location;
	public Material type = Material.AIR;
	public byte data;

	Block(Location location)
	{
		this.location = location;
	}

	public Object answer(InvocationOnMock call)
	{
		switch (call.getMethod().getName())
		{
			case "getType": return type;
			case "getData": return data;
			case "getLocation": return location.clone();
			case "setType":
				type = call.getArgument(0);
				data = 0;
		}
		// Other calls, such as getWorld, give null here, unlike a real Bukkit block.
		return null;
	}
}
