// Stand-in for the server's API: a command from plugin.yml, run by its plug-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

	private final String usage;
	private final JavaPlugin plugin;
	private TabCompleter tabCompleter;

	public PluginCommand(String name, String usage, JavaPlugin plugin) {
		super(name);
		this.usage = usage;
		this.plugin = plugin;
	}

	public TabCompleter getTabCompleter() {return tabCompleter;}
	public void setTabCompleter(TabCompleter completer) {tabCompleter = completer;}

	/**
	 * When the plug-in returns false, the sender gets the usage with "<command>" as the label.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (plugin.onCommand(sender, this, label, args)) return true;
		sender.sendMessage(usage.replace("<command>", label));
		return false;
	}
}
