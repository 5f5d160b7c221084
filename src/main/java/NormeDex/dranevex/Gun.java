/*
 * Defines a gun type as a map of string stats. The constructor fills in defaults, and setAttribute
 * overrides only keys that already exist. The typed getters parse the strings on every call, so a
 * malformed value throws only when that getter runs. The static gunList is the registry that
 * getGun searches. shoot schedules the shots of a burst, and getGunItem builds the item that marks
 * a player as holding this gun.
 */
package NormeDex.dranevex;

import NormeDex.bookkeeping.GunInfo;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_15_R1.NBTTagCompound;
import net.minecraft.server.v1_15_R1.NBTTagString;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Gun {

	private static ArrayList<Gun> gunList = new ArrayList<Gun>();
	public static ArrayList<Gun> gunList() {return gunList;}
	public static void addGun(Gun gun) {gunList.add(gun);}
	public static void clearGuns() {gunList.clear();}
	/**
	 * Names match without regard to case, and the first match wins when names repeat.
	 */
	public static Gun getGun(String name) {
		for (Gun g : gunList) {
			if (g.getName().equalsIgnoreCase(name)) {
				return g;
			}
		}
		return null;
	}
	
	private HashMap<String, String> stats;
	
	/**
	 * Keys not set by initDefaults are ignored, so only known stats can be configured.
	 */
	public void setAttribute(String name, String value) {
		if (stats.containsKey(name))
		stats.put(name, value);
	}
	
	public Gun(){
		stats = new HashMap<String, String>();
		initDefaults();
	}
	
	public void shoot(Player shooter, boolean zoomed, GunInfo guninfo) {
		Gun currentgun = this;

		// Each task i runs after i * burst_delay ticks. Burst size 3 with delay 2 fires at delays
		// 0, 2 and 4.
		for (int i=0; i<currentgun.getBurstSize(); i++) {
			// The plugin must be registered under the name "NormeDex".
			Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getServer().getPluginManager().getPlugin("NormeDex"), new Runnable() {
				@Override
				public void run() {
					// Ammo is checked inside each task, so a burst stops when the clip or carried
					// ammo runs out.
					if (guninfo.hasAmmo()) {
						for (int i = 0; i < currentgun.getPelletCount(); i++) {
							// Only the position is copied, so setting the direction below does not
							// change the player's own location.
							Location startLoc = new Location(shooter.getWorld(), shooter.getLocation().getX(), shooter.getLocation().getY(), shooter.getLocation().getZ());
							
							double acc = zoomed ? currentgun.getZoomedAccuracy() : currentgun.getAccuracy();
							
							// Each axis gets an offset in ±(1-acc)/2. acc 0.9 gives ±0.05, and acc
							// 1 gives none. This is added to the player's unit look vector.
							Vector accuracyOffset = new Vector((Math.random()-0.5) * (1.-acc), (Math.random()-0.5) * (1.-acc), (Math.random()-0.5) * (1.-acc));
							startLoc.setDirection(shooter.getLocation().getDirection().add(accuracyOffset));
							Bullet.getActiveBullets().add(new Bullet(currentgun, shooter, startLoc));
						}
						// One round is used per burst step, however many pellets it fires.
						guninfo.minusAmmo();
					}
				}
			}, i * currentgun.getBurstDelay());
		}

		
		

	}
	
	public ItemStack getGunItem() {
		// Material.getMaterial resolves the material stat by its enum name.
		ItemStack gun = new ItemStack(Material.getMaterial(getMaterialName()), 1);
		
		net.minecraft.server.v1_15_R1.ItemStack stack = CraftItemStack.asNMSCopy(gun);
		
		// Any existing tag is kept. Adding the "gun" name is what UserProfile.getCurrentGun later
		// reads back.
		NBTTagCompound tag = (stack.hasTag()) ? stack.getTag() : new NBTTagCompound();
		tag.set("gun", NBTTagString.a(getName()));
		
		stack.setTag(tag);
		return CraftItemStack.asBukkitCopy(stack);
	}
	
	private void initDefaults() {
		stats.put("name", "Shooty");
		stats.put("damage", "6");
		stats.put("rof", "5"); //ROF is ticks per shot only, not rounds per minute
		stats.put("range", "50");
		stats.put("velocity", "4");
		stats.put("accuracy", "0.9"); //1(Accurate) to 0(Inaccurate)
		stats.put("zoomed_accuracy", "0.95"); //1(Accurate) to 0(Inaccurate)
		stats.put("zoom_level", "4");
		stats.put("pellet_count", "1");
		stats.put("burst_size", "1");
		stats.put("burst_delay", "2");
		
		stats.put("magazine_size", "25");
		// Measured in ticks, as counted down by GunInfo.tick.
		stats.put("reload_time", "25");
		stats.put("ammo_type", "SLIMEBALL");
		stats.put("material", "DIAMOND_AXE");
		stats.put("headshot_multiplier", "1.5"); //how the damage is multiplied if shot in head
		
		stats.put("consumes_ammo", "false");
		
	}
	
	public String getName() {return stats.get("name");}
	public double getDamage() {return Double.parseDouble(stats.get("damage"));}
	public int getROF() {return Integer.parseInt(stats.get("rof"));}
	public double getRange() {return Double.parseDouble(stats.get("range"));}
	public double getVelocity() {return Double.parseDouble(stats.get("velocity"));}
	public int getMagSize() {return Integer.parseInt(stats.get("magazine_size"));}
	public int getReloadTime() {return Integer.parseInt(stats.get("reload_time"));}
	public String getAmmoType() {return stats.get("ammo_type");}
	public String getMaterialName() {return stats.get("material");}
	public int getZoomLevel() {return Integer.parseInt(stats.get("zoom_level"));}
	public int getBurstSize() {return Integer.parseInt(stats.get("burst_size"));}
	public int getBurstDelay() {return Integer.parseInt(stats.get("burst_delay"));}
	public int getPelletCount() {return Integer.parseInt(stats.get("pellet_count"));}
	public double getAccuracy() {return Double.parseDouble(stats.get("accuracy"));}
	public double getZoomedAccuracy() {return Double.parseDouble(stats.get("zoomed_accuracy"));}
	public double getHeadshotMultiplier() {return Double.parseDouble(stats.get("headshot_multiplier"));}
	/**
	 * Any value other than "true", ignoring case, parses as false.
	 */
	public boolean consumesAmmo() {return Boolean.parseBoolean(stats.get("consumes_ammo"));}
	
}
