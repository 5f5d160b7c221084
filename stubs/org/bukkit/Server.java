// Stand-in for the server's API: one world, its players, plug-in loading, commands and ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final World world = new World();
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final CommandSender console = System.out::println;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public World getWorld() {return world;}
	/**
	 * This is the live, changeable list; the real server hands out a read-only view.
	 */
	public List<Player> getOnlinePlayers() {return players;}
	public PluginManager getPluginManager() {return pluginManager;}
	public BukkitScheduler getScheduler() {return scheduler;}
	public Logger getLogger() {return logger;}
	public CommandSender getConsoleSender() {return console;}
	public PluginCommand getPluginCommand(String name) {return commands.get(name.toLowerCase());}

	/**
	 * Creates the plug-in that plugin.yml names, registers it and its commands, then enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		new File(System.getProperty("user.dir"), "plugins").mkdir();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		pluginManager.addPlugin((String) yml.get("name"), plugin);
		Map<String, Map<String, String>> cmds = (Map<String, Map<String, String>>) yml.get("commands");
		for (Map.Entry<String, Map<String, String>> c : cmds.entrySet()) {
			commands.put(c.getKey(), new PluginCommand(c.getKey(), c.getValue().get("usage"), plugin));
		}
		plugin.onEnable();
		return plugin;
	}

	public void join(Player player) {
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void tick() {
		scheduler.tick();
		world.tick();
	}

	/**
	 * Matches exact names only, ignoring case; the real server falls back to the closest name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}
}
