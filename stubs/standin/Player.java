// Stand-in for a player (org.bukkit.entity.Player).
package standin;

import java.util.*;

import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

public class Player implements Answer<Object>
{
	final org.bukkit.entity.Player player = Mockito.mock(org.bukkit.entity.Player.class, this);
	final String name;
	public boolean op;
	public final List<String> messages = new ArrayList<>();

	Player(String name)
	{
		this.name = name;
	}

	public Object answer(InvocationOnMock call)
	{
		switch (call.getMethod().getName())
		{
			case "isOp": return op;
			case "sendMessage":
				messages.add(call.getArgument(0));
				System.out.println("[" + name + "] " + call.getArgument(0));
				break;
			case "playSound":
			case "playEffect":
				System.out.println(name + " " + call.getMethod().getName() + " " + call.getArgument(1));
		}
		// getName and other unhandled calls give null here, unlike a real Bukkit player.
		return null;
	}
}
