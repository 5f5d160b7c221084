/*
 * Tracks one player's magazine and reload countdown for one gun. UserProfile calls tick on the
 * held gun's entry each game tick. Each burst task that Gun.shoot schedules calls hasAmmo and then
 * minusAmmo. startReloading sets a tick countdown, and tick refills the clip when that countdown
 * reaches zero.
 */
package NormeDex.bookkeeping;

import NormeDex.dranevex.Gun;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GunInfo {
	
	private Gun gun;
	private Player player;
	private int shotsInClip;
	private int ticksTilReloaded;
	
	private boolean reloading = false;
	
	public GunInfo(Gun gun, Player player) {
		this.gun = gun;
		this.player = player;
		// A new entry starts with a full clip.
		this.shotsInClip = gun.getMagSize();
	}

	public void tick() {
		// At zero nothing happens, so a gun that is not reloading keeps its count. With
		// reload_time 25, the 25th tick after startReloading refills the clip.
		if (ticksTilReloaded > 0) {
			ticksTilReloaded--;
			if (ticksTilReloaded == 0) {
				shotsInClip = gun.getMagSize();
				reloading = false;
			}
		}
	}
	
	public boolean hasAmmo() {
		// The clip is checked first. With consumes_ammo, the player must also carry at least one
		// item of the ammo_type material. Only an empty clip sends the chat message.
		if (getShotsInClip() > 0) {
			if (gun.consumesAmmo()) {
				if (player.getInventory().contains(Material.getMaterial(gun.getAmmoType()))) {
					return true;
				}
				return false;
			}
			return true;
		}
		player.sendMessage("clip empty");
		return false;
	}

	/**
	 * Takes one shot from the clip; with consumes_ammo set, it also takes one item from the first
	 * matching storage stack.
	 */
	public void minusAmmo() {
		shotsInClip--;
		
		if (gun.consumesAmmo()) {
		for (ItemStack stack : player.getInventory().getStorageContents()) {
			// empty inventory slots are null
			if (stack != null && stack.getType().equals(Material.getMaterial(gun.getAmmoType()))) {
				stack.setAmount(stack.getAmount() - 1);
				break;
			}
		}
		}
	}
	
	public void startReloading() {
		// Calling this again restarts the countdown from the full reload time rather than resuming
		// it.
		ticksTilReloaded = gun.getReloadTime();
		reloading = true;
	}
	
	public void stopReloading() {
		// Only the flag is cleared, and ticksTilReloaded is left as it is. Later tick calls still
		// count down and refill the clip.
		reloading = false;
	}
	
	public int getShotsInClip() {
		return shotsInClip;
	}

	public int getTicksTilReloaded() {
		return ticksTilReloaded;
	}

	public boolean isReloading() {
		return reloading;
	}

	public Gun getGun() {
		return gun;
	}
	
}
