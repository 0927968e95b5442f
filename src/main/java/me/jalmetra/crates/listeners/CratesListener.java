/*
 * Opens crates: a right-click on a piston base with data 6 cancels the click, removes the block,
 * plays a sound and flame effect, and drops one random item from the config's loot list. Joining
 * players get a credit message.
 */
package me.jalmetra.crates.listeners;

import java.util.List;
import java.util.Random;

import me.jalmetra.crates.Crates;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class CratesListener implements Listener
{	
	@EventHandler
	public void onCrate(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		
		// A crate is a piston base block with data value 6
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.PISTON_BASE && e.getClickedBlock().getLocation().getBlock().getData() == 6)
		{
			// Cancelling blocks the normal use of the held item, and updateInventory resyncs what
			// the client shows.
			e.setCancelled(true);
			p.updateInventory();
			e.getClickedBlock().getLocation().getBlock().setType(Material.AIR);
			p.playSound(e.getClickedBlock().getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
			p.playEffect(e.getClickedBlock().getLocation(), Effect.MOBSPAWNER_FLAMES, 100);
			
			List<String> loot = Crates.config.getStringList("loot");
			// Entries naming no Material are removed first so that any pick resolves. If none
			// remain, nextInt(0) throws IllegalArgumentException.
			loot.removeIf(entry -> Material.getMaterial(entry.toUpperCase()) == null);
			Random r = new Random();
			
			// The index is uniform from 0 to size-1, so with three valid entries each has a
			// one-in-three chance.
			int item = r.nextInt(loot.size());
			
			String name = loot.get(item);
			// Names are upper-cased to match Material constants.
			Material mat = Material.getMaterial(name.toUpperCase());
			e.getClickedBlock().getLocation().getWorld().dropItem(e.getClickedBlock().getLocation(), new ItemStack(mat));
			p.updateInventory();
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{	
		Player p = e.getPlayer();
		
		p.sendMessage("§e[§6§oCrates§e] §7Crates made by exampledev");
	}
}
