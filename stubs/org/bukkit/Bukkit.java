// Stand-in for the server's API: the static facade over the one running Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	private static Server server;

	/**
	 * Replaces any earlier server; Bukkit's own setServer throws when a server is already set.
	 */
	public static void setServer(Server s) {server = s;}
	public static Server getServer() {return server;}
	public static PluginManager getPluginManager() {return server.getPluginManager();}
	public static BukkitScheduler getScheduler() {return server.getScheduler();}
	public static Logger getLogger() {return server.getLogger();}
	public static Collection<Player> getOnlinePlayers() {return server.getOnlinePlayers();}
	public static Player getPlayer(String name) {return server.getPlayer(name);}
}
