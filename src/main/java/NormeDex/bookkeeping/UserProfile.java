/*
 * Holds per-player gun state in a static registry that getUser searches by UUID. Each tick drives
 * four things: automatic fire while clicks keep arriving, zoom slowness, reload countdowns and the
 * held item's name. getCurrentGun reads the held item's NBT and also stores the result in
 * currentGun, which shoot, reload and renameGun then use. It must therefore run earlier in the
 * same tick, as tick and renameGun do.
 */
package NormeDex.bookkeeping;

import NormeDex.event.ShootGunEvent;
import NormeDex.dranevex.Gun;

import java.util.ArrayList;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_15_R1.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class UserProfile {
	
	private static ArrayList<UserProfile> users = new ArrayList<UserProfile>();
	public static ArrayList<UserProfile> getUsers(){return users;}
	/**
	 * Linear scan by UUID; returns null for a player with no profile.
	 */
	public static UserProfile getUser(Player p) {
		for (UserProfile up : users) {
			if (up.player.getUniqueId().equals(p.getUniqueId())) {
				return up;
			}}
		return null;
	}
	
	private Player player;
	private boolean isShooting;
	/**
	 * Cooldown in ticks, set from the gun's rof after each firing attempt.
	 */
	private int ticksTilNextShot;
	/**
	 * click resets this to 0, and when it reaches 4 the shooting stops.
	 */
	private int ticksSinceLastClick;
	private Gun currentGun;
	private boolean zoomed;
	
	/**
	 * Keyed by Gun instance, and Gun does not override equals. Guns rebuilt by FileUtil.createGuns
	 * therefore get fresh entries through computeIfAbsent.
	 */
	private HashMap<Gun, GunInfo> guninfo = new HashMap<Gun, GunInfo>();
	
	public UserProfile(Player player) {
		this.player = player;
		isShooting = false;
		ticksTilNextShot = 0;
		ticksSinceLastClick = 0;
		zoomed = false;
		
		// Guns loaded at this moment get a GunInfo; a gun added later gets one in getCurrentGun.
		for (Gun gun : Gun.gunList()) {
			guninfo.put(gun, new GunInfo(gun, player));
		}
		
	}
	
	public void tick() {
		/* RIGHT CLICK STUFF */
		if (ticksSinceLastClick >= 4) { //stop shooting if its been 4 ticks since last click
			isShooting = false;
		}else
		ticksSinceLastClick++;
		
		if (ticksTilNextShot > 0) ticksTilNextShot--;
		
		// This call refreshes currentGun before the guninfo.get(currentGun) lines below.
		if (isShooting && getCurrentGun() != null) {
			if (guninfo.get(currentGun).getShotsInClip() > 0) {
				if ((ticksTilNextShot == 0) && !guninfo.get(currentGun).isReloading()) {
					
					ShootGunEvent event = new ShootGunEvent(player, getCurrentGun());

				      // Call the event
					Bukkit.getPluginManager().callEvent(event);

				      // If the event is not cancelled
				      if(!event.isCancelled() ){
				      shoot();
				      }
					// The cooldown is set even when a listener cancels the event. With rof 5, a
					// shot fires every 5 ticks, since the countdown reaches 0 on the fifth
					// decrement.
					ticksTilNextShot = currentGun.getROF();
				}
			}else if (!guninfo.get(currentGun).isReloading()) reload();
		}
		
		/* LEFT CLICK STUFF */
		if (zoomed) {
			if ((getCurrentGun() == null) || (currentGun.getZoomLevel() == 0)) {
				toggleZoom();
				if (player.hasPotionEffect(PotionEffectType.SLOW))
				player.removePotionEffect(PotionEffectType.SLOW);
			}else if (currentGun.getZoomLevel() > 0) {
				// Reapplied every tick, so the 200-tick effect never lapses while zoomed. The
				// amplifier is zoom_level minus one, so the default 4 gives 3.
				PotionEffect slowness = new PotionEffect(PotionEffectType.SLOW, 200, currentGun.getZoomLevel()-1);
				player.addPotionEffect(slowness);
			}
		}
		
		/* COOL STUFF THAT ACTUALLY MAKES THEM RELOAD */
		for (GunInfo info : guninfo.values()) {
			// Only the held gun counts down. A reloading gun that is not held has its countdown
			// restarted each tick, so switching away loses reload progress.
			if (info.getGun().equals(getCurrentGun())) {
				info.tick();
			}else {
				if (info.isReloading()) info.startReloading();
			}
		}
		
		renameGun();
	}
	public void renameGun() {
		if (getCurrentGun() != null) {
			String name = "";
			
			if (!guninfo.get(currentGun).isReloading()) {
				 name += ChatColor.YELLOW + "" + currentGun.getName() + "   " + guninfo.get(currentGun).getShotsInClip() + " | " + currentGun.getMagSize();
			}else {
				// Assumes 20 ticks per second. Example: 37 ticks gives 37/20 = 1 and (37%20)/2 =
				// 8, shown as "1.8".
				int seconds = guninfo.get(currentGun).getTicksTilReloaded() / 20;
				int tenths = (guninfo.get(currentGun).getTicksTilReloaded() % 20) / 2;
				
				name += ChatColor.YELLOW + "" + currentGun.getName() + "   " + seconds + "." + tenths;
			}
			
			// The name is written to the main-hand item each tick, so it always shows the current
			// clip or the reload time left.
			ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
			meta.setDisplayName(name);
			player.getInventory().getItemInMainHand().setItemMeta(meta);
		}
	}
	
	public void toggleZoom() {
		if (zoomed) {
			zoomed = false;
			if (player.hasPotionEffect(PotionEffectType.SLOW))
				player.removePotionEffect(PotionEffectType.SLOW);
		}else zoomed = true;
	}
	
	public void click() {
		isShooting = true;
		ticksSinceLastClick = 0;
	}
	
	public Gun getCurrentGun() {
		ItemStack hand = player.getInventory().getItemInMainHand();
		if (hand == null) {
			currentGun = null;
			return null;
		}
		
		ItemMeta meta = hand.getItemMeta();
		if (meta == null) return null;
		
		// NBT is read from a server-side copy; the "gun" string is the tag that Gun.getGunItem
		// writes.
		net.minecraft.server.v1_15_R1.ItemStack stack = CraftItemStack.asNMSCopy(hand);
		NBTTagCompound tag = stack.getTag();
		if (tag == null) return null;
		
		String gunName = tag.getString("gun");
		if (gunName == null) return null;
		
		// The lookup ignores case, and an unknown name leaves currentGun null.
		currentGun = Gun.getGun(gunName);
		if (currentGun != null) guninfo.computeIfAbsent(currentGun, gun -> new GunInfo(gun, player));
		return currentGun;
	}
	
	public void shoot() {
		currentGun.shoot(player, zoomed, guninfo.get(currentGun));
	}
	public void reload() {
		// Reloading ends zoom, and a full clip is not reloaded.
		if (zoomed) toggleZoom();
		if (guninfo.get(currentGun).getShotsInClip() < currentGun.getMagSize()) {
			guninfo.get(currentGun).startReloading();
		}
	}
	
}
