/*
 * Plays shooting through clicks and server ticks and checks the results: shot and hit events
 * caught by a Recorder, active bullets, where bullets fly, health, slowness, profiles and the held
 * gun's display name. That name is the gun name, three spaces, then clip | magazine, or the reload
 * countdown while a reload runs; the magazine defaults to 25.
 */
package NormeDex;

import static org.junit.jupiter.api.Assertions.*;

import NormeDex.bookkeeping.UserProfile;
import NormeDex.dranevex.Bullet;
import NormeDex.dranevex.Gun;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import net.md_5.bungee.api.ChatColor;

class GunplayTest extends PluginTest {

	static final String YELLOW = ChatColor.YELLOW.toString();

	void clickEachTick(Player p, int ticks) {
		for (int i = 0; i < ticks; i++) {
			click(p, Action.RIGHT_CLICK_AIR);
			tick(1);
		}
	}

	@Test
	void fireSpawnsBurstsOfPelletsTakingOneShotEach() throws Exception {
		start("name Rifle\nburst_size 2\nburst_delay 3\npellet_count 2\nmagazine_size 3");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		Recorder shots = listen(false);
		click(bob, Action.RIGHT_CLICK_AIR);
		tick(1);
		assertEquals(1, shots.events.size());
		tick(1);
		// Each burst shot fires two pellets: there are 2 bullets after the second tick and 4 by
		// the fourth, and the two shots leave 1 of 3 in the clip.
		assertEquals(2, Bullet.getActiveBullets().size());
		tick(2);
		assertEquals(4, Bullet.getActiveBullets().size());
		tick(1);
		assertEquals(YELLOW + "Rifle   1 | 3", hand(bob));
	}

	@Test
	void clickingFiresEveryRofTicksUntilFourTicksPassWithoutAClick() throws Exception {
		start("name Rifle\nrof 3");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		Recorder shots = listen(false);
		clickEachTick(bob, 7);
		// Seven clicks one tick apart with rof 3 yield 3 shots; the idle ticks add only one more,
		// after which firing stops.
		assertEquals(3, shots.events.size());
		tick(10);
		assertEquals(4, shots.events.size());
	}

	@Test
	void cancelledShotSpawnsNothingButCoolsDown() throws Exception {
		start("name Rifle\nrof 3");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		Recorder shots = listen(true);
		clickEachTick(bob, 7);
		// Cancelled shots keep the same 3-tick pace but spawn no bullet and leave the clip full.
		assertEquals(3, shots.events.size());
		assertTrue(Bullet.getActiveBullets().isEmpty());
		assertEquals(YELLOW + "Rifle   25 | 25", hand(bob));
	}

	@Test
	void firingWithAnEmptyClipStartsAReload() throws Exception {
		start("name Rifle\nmagazine_size 1");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		click(bob, Action.RIGHT_CLICK_AIR);
		tick(3);
		// With magazine 1 the first shot empties the clip; three ticks later the name shows the
		// countdown 1.2 in place of the ammo.
		assertEquals(YELLOW + "Rifle   1.2", hand(bob));
	}

	@Test
	void zoomedShotsUseZoomedAccuracy() throws Exception {
		start("name Rifle\naccuracy 0\nzoomed_accuracy 1");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		click(bob, Action.LEFT_CLICK_AIR);
		click(bob, Action.RIGHT_CLICK_AIR);
		tick(2);
		Location at = Bullet.getActiveBullets().get(0).getSnowball().getLocation();
		// x stays 0 and y stays at eye height, 64 + 1.62: the left click zoomed, switching to
		// zoomed accuracy 1, which gives no spread.
		assertEquals(0, at.getX(), 1e-9);
		assertEquals(65.62, at.getY(), 1e-9);
	}

	@Test
	void bulletFliesStraightThroughItsRangeThenFallsAndIsDropped() throws Exception {
		start("name Rifle\naccuracy 1\nrange 5\nvelocity 1");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		click(bob, Action.RIGHT_CLICK_AIR);
		tick(7);
		Snowball s = Bullet.getActiveBullets().get(0).getSnowball();
		// Velocity 1 gives z 6 after six moves with y unchanged despite the world's gravity of
		// 0.03 a tick, so the bullet is held level within range 5; after that it sinks.
		assertEquals(6, s.getLocation().getZ(), 1e-9);
		assertEquals(65.62, s.getLocation().getY(), 1e-9);
		tick(1);
		assertTrue(s.getLocation().getY() < 65.6);
		tick(100);
		assertTrue(s.isDead());
		assertTrue(Bullet.getActiveBullets().isEmpty());
	}

	@Test
	void bulletsDamageWithHeadshotsOnEveryHit() throws Exception {
		start("name Rifle\naccuracy 1\ndamage 3\nheadshot_multiplier 2.5\npellet_count 2");
		Player bob = join("Bob", 0, 64, 0, "Rifle"), cal = join("Cal", 5, 64, 0, "Rifle");
		Player amy = join("Amy", 0, 64, 10, null), dan = join("Dan", 5, 65, 10, null);
		click(bob, Action.RIGHT_CLICK_AIR);
		click(cal, Action.RIGHT_CLICK_AIR);
		tick(5);
		// Both pellets count even though they arrive together: Amy is hit at 65.62, 1.62 above her
		// feet, a headshot of 3 × 2.5 = 7.5 each; Dan's feet are a block higher, so each pellet
		// deals the plain 3.
		assertEquals(20 - 2 * 7.5, amy.getHealth());
		assertEquals(20 - 2 * 3, dan.getHealth());
	}

	@Test
	void cancelledHitDealsNoDamage() throws Exception {
		start("name Rifle\naccuracy 1");
		Player bob = join("Bob", 0, 64, 0, "Rifle"), amy = join("Amy", 0, 64, 10, null);
		Recorder hits = listen(true);
		click(bob, Action.RIGHT_CLICK_AIR);
		tick(5);
		assertEquals(1, hits.events.size());
		assertEquals(20, amy.getHealth());
	}

	@Test
	void armorStandsAndItemFramesTakeNothingFromAnySnowball() throws Exception {
		start("name Rifle\naccuracy 1");
		Player bob = join("Bob", 0, 64, 0, "Rifle"), cal = join("Cal", 5, 64, 0, "Rifle");
		Player dan = join("Dan", 10, 64, 0, null);
		ArmorStand stand = new ArmorStand(new Location(server.getWorld(), 0, 64, 5));
		ItemFrame shot = new ItemFrame(new Location(server.getWorld(), 5, 65, 5));
		ItemFrame thrown = new ItemFrame(new Location(server.getWorld(), 10, 65, 5));
		click(bob, Action.RIGHT_CLICK_AIR);
		click(cal, Action.RIGHT_CLICK_AIR);
		Snowball s = server.getWorld().spawn(dan.getEyeLocation(), Snowball.class);
		s.setShooter(dan);
		s.setVelocity(dan.getLocation().getDirection().multiply(1.5));
		tick(5);
		// Bob's bullet meets the stand, Cal's the frame at x 5 and Dan's plain snowball the frame
		// at x 10; Dan's snowball is spent, yet the stand keeps 20 health and no frame breaks.
		assertTrue(s.isDead());
		assertEquals(20, stand.getHealth());
		assertFalse(shot.isDead());
		assertFalse(thrown.isDead());
	}

	@Test
	void zoomSlowsUntilNoZoomingGunIsHeld() throws Exception {
		start("name Rifle", "name Pistol\nzoom_level 0");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		server.dispatchCommand(sender, "givegun Pistol Bob");
		click(bob, Action.LEFT_CLICK_AIR);
		tick(1);
		// Zooming gives slowness at amplifier 3; switching to the Pistol, which has zoom_level 0,
		// or to an empty slot clears it by the next tick.
		assertEquals(3, bob.getActivePotionEffects().iterator().next().getAmplifier());
		bob.getInventory().setHeldItemSlot(1);
		tick(1);
		assertFalse(bob.hasPotionEffect(PotionEffectType.SLOW));
		bob.getInventory().setHeldItemSlot(0);
		click(bob, Action.LEFT_CLICK_AIR);
		tick(1);
		bob.getInventory().setHeldItemSlot(5);
		tick(1);
		assertFalse(bob.hasPotionEffect(PotionEffectType.SLOW));
	}

	@Test
	void dropReloadsTheHeldGunOnlyWhileHeld() throws Exception {
		start("name Rifle\nmagazine_size 3");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		tick(1);
		assertTrue(call(new PlayerDropItemEvent(bob)).isCancelled());
		tick(1);
		assertEquals(YELLOW + "Rifle   3 | 3", hand(bob));
		click(bob, Action.RIGHT_CLICK_AIR);
		tick(2);
		call(new PlayerDropItemEvent(bob));
		tick(1);
		assertEquals(YELLOW + "Rifle   1.2", hand(bob));
		bob.getInventory().setHeldItemSlot(1);
		tick(10);
		assertFalse(call(new PlayerDropItemEvent(bob)).isCancelled());
		bob.getInventory().setHeldItemSlot(0);
		// Back on the gun, 24 held ticks bring the countdown to 0.0, and the next tick refills all
		// 3 rounds.
		tick(24);
		assertEquals(YELLOW + "Rifle   0.0", hand(bob));
		tick(1);
		assertEquals(YELLOW + "Rifle   3 | 3", hand(bob));
	}

	@Test
	void onlyAHeldGunFiresAndAGunAddedLaterGetsAClip() throws Exception {
		start("name Rifle\nrof 1");
		Player bob = join("Bob", 0, 64, 0, "Rifle");
		Gun pistol = new Gun();
		pistol.setAttribute("name", "Pistol");
		bob.getInventory().addItem(pistol.getGunItem());
		Recorder shots = listen(false);
		click(bob, Action.RIGHT_CLICK_AIR);
		tick(1);
		bob.getInventory().setHeldItemSlot(1);
		tick(3);
		// Only the slot 0 shot counts: the Pistol in slot 1 is not yet in the gun list, so holding
		// it fires nothing.
		assertEquals(1, shots.events.size());
		Gun.addGun(pistol);
		tick(1);
		assertEquals(YELLOW + "Pistol   25 | 25", hand(bob));
	}

	@Test
	void breakingBlocksIsCancelledOnlyWithAGun() throws Exception {
		start("name Rifle");
		Player bob = join("Bob", 0, 64, 0, "Rifle"), amy = join("Amy", 0, 64, 5, null);
		assertTrue(call(new BlockBreakEvent(bob)).isCancelled());
		assertFalse(call(new BlockBreakEvent(amy)).isCancelled());
	}

	@Test
	void deathGivesAFreshProfileInPlaceOfTheOld() throws Exception {
		start("name Rifle\naccuracy 1\ndamage 20\nmagazine_size 3");
		Player bob = join("Bob", 0, 64, 0, "Rifle"), amy = join("Amy", 0, 64, 10, "Rifle");
		click(amy, Action.LEFT_CLICK_AIR);
		click(amy, Action.RIGHT_CLICK_AIR);
		click(bob, Action.RIGHT_CLICK_AIR);
		tick(5);
		// Bob's 20-damage bullet kills Amy, who had zoomed and pulled the trigger; her profile is
		// replaced, so there are still two, and the new one has a full clip and no slowness.
		assertEquals(2, UserProfile.getUsers().size());
		assertEquals(YELLOW + "Rifle   3 | 3", hand(amy));
		assertFalse(amy.hasPotionEffect(PotionEffectType.SLOW));
	}

	@Test
	void ammoConsumingGunFiresOnlyWithAmmoTakingOneAShot() throws Exception {
		start("name Rifle\nconsumes_ammo true\nmagazine_size 5");
		Player bob = join("Bob", 0, 64, 0, "Rifle"), amy = join("Amy", 5, 64, 0, "Rifle");
		bob.getInventory().addItem(new ItemStack(Material.SLIMEBALL, 5), new ItemStack(Material.SLIMEBALL, 5));
		click(bob, Action.RIGHT_CLICK_AIR);
		click(amy, Action.RIGHT_CLICK_AIR);
		tick(3);
		// Amy has no ammo, so only Bob fires; his shot takes one slimeball from slot 1, leaving
		// the stack in slot 2 whole, and one round from his clip.
		assertEquals(1, Bullet.getActiveBullets().size());
		assertSame(bob, Bullet.getActiveBullets().get(0).getShooter());
		assertEquals(4, bob.getInventory().getStorageContents()[1].getAmount());
		assertEquals(5, bob.getInventory().getStorageContents()[2].getAmount());
		assertEquals(YELLOW + "Rifle   4 | 5", hand(bob));
		assertEquals(YELLOW + "Rifle   5 | 5", hand(amy));
	}
}
