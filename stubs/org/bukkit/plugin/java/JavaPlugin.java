// Stand-in for the server's API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	public abstract void onEnable();

	public abstract void onDisable();

	public Server getServer() {return Bukkit.getServer();}

	/**
	 * Null for a command that plugin.yml lacks.
	 */
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
