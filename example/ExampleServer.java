// Example console: plays the server's part for NormeDex on the stand-in host in stubs/, one action a line from standard input.
import java.util.Arrays;
import java.util.Locale;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class ExampleServer {

	/**
	 * Bukkit.setServer must come before loadPlugin, since the plug-in and the world reach the
	 * server through Bukkit's static methods.
	 */
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		Bukkit.setServer(server);
		server.loadPlugin();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			// A runtime error on one line, such as a bad number, an unknown material or a missing
			// player, is printed and reading goes on with the next line.
			try {
				run(server, line, line.split(" "));
			} catch (RuntimeException e) {
				System.out.println("Failed: " + e);
			}
		}
	}

	/**
	 * Any first word that is not one of the actions below goes to the server as a console command,
	 * so "givegun Rifle Bob" or "pew list" work as typed.
	 */
	private static void run(Server server, String line, String[] w) {
		World world = server.getWorld();
		// Null without a second word or a matching player; hold, item and throw then throw a
		// NullPointerException, which main prints.
		Player p = w.length > 1 ? server.getPlayer(w[1]) : null;
		switch (w[0]) {
		case "join":
			server.join(new Player(w[1], new Location(world, num(w[2]), num(w[3]), num(w[4]))));
			break;
		case "right":
		case "left":
			call(server, new PlayerInteractEvent(p, w[0].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
			break;
		case "drop":
			call(server, new PlayerDropItemEvent(p));
			break;
		case "break":
			call(server, new BlockBreakEvent(p));
			break;
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			break;
		case "item":
			p.getInventory().addItem(new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3])));
			break;
		case "throw":
			// Setting the shooter makes the world's flight skip the thrower; the unit look
			// direction times 1.5 moves 1.5 blocks a tick, flown in ceil(1.5 / 0.25) = 6 steps.
			Snowball s = world.spawn(p.getEyeLocation(), Snowball.class);
			s.setShooter(p);
			s.setVelocity(p.getLocation().getDirection().multiply(1.5));
			break;
		case "spawn":
			Location at = new Location(world, num(w[2]), num(w[3]), num(w[4]));
			// Any kind but "armorstand" makes an item frame; constructing it is enough, since an
			// entity adds itself to its location's world.
			if (w[1].equals("armorstand")) new ArmorStand(at);
			else new ItemFrame(at);
			break;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick();
			break;
		case "show":
			for (Entity e : world.getEntities()) System.out.println(describe(e));
			break;
		case "tab":
			// Split with limit -1 keeps a trailing empty word: "tab givegun " gives the command
			// givegun with args [""], which asks to complete a new first argument.
			String[] t = line.substring(4).split(" ", -1);
			PluginCommand c = server.getPluginCommand(t[0]);
			System.out.println(c.getTabCompleter().onTabComplete(server.getConsoleSender(), c, t[0], Arrays.copyOfRange(t, 1, t.length)));
			break;
		case "as":
			// Cuts "as", the name and their two spaces: "as Bob pew list" sends "pew list" with
			// Bob as sender.
			server.dispatchCommand(p, line.substring(w[0].length() + w[1].length() + 2));
			break;
		default:
			server.dispatchCommand(server.getConsoleSender(), line);
		}
	}

	private static void call(Server server, Event event) {
		server.getPluginManager().callEvent(event);
		if (event instanceof Cancellable) System.out.println("cancelled: " + ((Cancellable) event).isCancelled());
	}

	private static double num(String s) {
		return Double.parseDouble(s);
	}

	private static String describe(Entity e) {
		Location l = e.getLocation();
		// Locale.ROOT keeps a dot as the decimal mark whatever the system locale is.
		String s = e.getClass().getSimpleName().toLowerCase() + " " + (e instanceof Player ? ((Player) e).getName() : e.getEntityId())
				+ String.format(Locale.ROOT, " at %.2f %.2f %.2f", l.getX(), l.getY(), l.getZ());
		if (e instanceof LivingEntity) s += " health " + ((LivingEntity) e).getHealth();
		s += e.isDead() ? " dead" : " alive";
		if (e instanceof Player) {
			Player p = (Player) e;
			ItemStack hand = p.getInventory().getItemInMainHand();
			// The quoted display name, present only when the item has meta, carries a gun's name
			// and ammo, as in "Rifle   25 | 25".
			s += " hand " + hand.getType() + (hand.getItemMeta() == null ? "" : " \"" + hand.getItemMeta().getDisplayName() + "\"") + " items [";
			for (ItemStack i : p.getInventory().getStorageContents()) {
				if (i != null) s += " " + i.getType() + " x" + i.getAmount();
			}
			s += " ] effects [";
			for (PotionEffect pe : p.getActivePotionEffects()) s += " " + pe.getType() + " " + pe.getAmplifier();
			s += " ]";
		}
		return s;
	}
}
