/*
 * Each test calls start first: server is null until then, and every helper uses it. Replies to
 * sender collect in said in order. start resets static state by clearing the active bullets and
 * giving Bukkit the new server.
 */
package NormeDex;

import NormeDex.dranevex.Bullet;
import NormeDex.event.BulletDamageEntityEvent;
import NormeDex.event.ShootGunEvent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in from plugin.yml on a fresh stand-in server, with guns from files in a
 * temporary working folder.
 */
abstract class PluginTest {

	@TempDir
	Path dir;
	Server server;
	final List<String> said = new ArrayList<>();
	final CommandSender sender = said::add;

	void start(String... guns) throws Exception {
		// Server.loadPlugin makes its plugins folder under user.dir, and the tests expect
		// plugins/NormeDex there, inside the temporary folder.
		System.setProperty("user.dir", dir.toString());
		if (guns.length > 0) writeGuns(guns);
		// The bullet list is static, so without this step bullets left from an earlier test would
		// be counted.
		Bullet.getActiveBullets().clear();
		server = new Server();
		Bukkit.setServer(server);
		server.loadPlugin();
	}

	void writeGuns(String... guns) throws IOException {
		Path folder = Files.createDirectories(dir.resolve("plugins/NormeDex"));
		// Each string goes to a new gun*.txt file, so each file holds one gun; a later call adds
		// files beside the old ones.
		for (String gun : guns) Files.write(Files.createTempFile(folder, "gun", ".txt"), gun.getBytes());
	}

	Player join(String name, double x, double y, double z, String gun) {
		Player p = new Player(name, new Location(server.getWorld(), x, y, z));
		server.join(p);
		// The gun is given through the console command, so any error text lands in said.
		if (gun != null) server.dispatchCommand(sender, "givegun " + gun + " " + name);
		return p;
	}

	void tick(int n) {
		for (int i = 0; i < n; i++) server.tick();
	}

	<T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	void click(Player p, Action action) {
		call(new PlayerInteractEvent(p, action));
	}

	String hand(Player p) {
		ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
		return meta == null ? null : meta.getDisplayName();
	}

	Recorder listen(boolean cancel) {
		Recorder r = new Recorder(cancel);
		server.getPluginManager().registerEvents(r, null);
		return r;
	}

	/** Records the plug-in's own events, cancelling them when asked. */
	public static class Recorder implements Listener {
		/**
		 * Shots and hits share one list in arrival order, so a count covers both kinds.
		 */
		final List<Event> events = new ArrayList<>();
		final boolean cancel;

		Recorder(boolean cancel) {
			this.cancel = cancel;
		}

		@EventHandler
		public void onShoot(ShootGunEvent e) {
			events.add(e);
			e.setCancelled(cancel);
		}

		@EventHandler
		public void onHit(BulletDamageEntityEvent e) {
			events.add(e);
			e.setCancelled(cancel);
		}
	}
}
