/*
 * Handles /crates: help and version print text to any sender, while reload re-reads the
 * configuration and swaps Crates.config only for operators.
 */
package me.jalmetra.crates.commands;

import me.jalmetra.crates.Crates;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CratesCommand implements CommandExecutor 
{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
	{
		if (args.length <= 0)
		{
			sender.sendMessage("§cError. §8Type §7§o/crates help");
		}
		if (args.length >= 1)
		{
			if (args[0].equalsIgnoreCase("help"))
			{
				sender.sendMessage("§7/crates reload §8- §a§oReloads the Plugin.");
				sender.sendMessage("§7/crates version §8- §a§oDisplays the Author and Version.");
				sender.sendMessage("§7/crates help §8- §a§oDisplays this Command.");
			}
			if (args[0].equalsIgnoreCase("reload") && sender.isOp())
			{
				sender.sendMessage("§6§oPlugin Reloaded.");
				Crates.plugin.reloadConfig();
				Crates.config = Crates.plugin.getConfig();
			}
			if (args[0].equalsIgnoreCase("version"))
			{
				sender.sendMessage("§6§lCrates\n§7Made by exampledev\n§bVersion: §b§o1.0");
			}
		}
		
		// A false result makes Bukkit show the command's usage, which happens for no arguments or
		// an unknown subcommand. A reload by a non-op still returns true even though nothing was
		// done.
		return args.length > 0 && args[0].matches("(?i)help|version|reload");
	}
}
