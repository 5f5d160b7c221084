/*
 * Wraps one snowball projectile fired by a gun. Gun.shoot adds each new Bullet to the static
 * activeBullets list. tickBullets advances every bullet and drops those whose snowball is dead.
 * getBullet maps a snowball entity back to its Bullet by entity id, so a hit can be traced to its
 * gun and shooter.
 */
package NormeDex.dranevex;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;

public class Bullet {

	private static ArrayList<Bullet> activeBullets = new ArrayList<Bullet>();
	public static ArrayList<Bullet> getActiveBullets() {return activeBullets;}
	public static Bullet getBullet(Snowball s) {
		for (Bullet b : activeBullets) {
			if (b.snowball.getEntityId() == s.getEntityId()) {
				return b;
			}}
		return null;
	}
	
	public static void tickBullets() {
		// The explicit iterator lets dead entries be removed during the loop without a
		// ConcurrentModificationException.
		for (Iterator<Bullet> itr = activeBullets.iterator(); itr.hasNext();) {
			Bullet b = itr.next();
			b.tick();
			
			if (b.snowball.isDead()) {
				itr.remove();
			}
		}
	}
	
	private Snowball snowball;
	private Gun gun;
	private Player shooter;
	private Location startLoc;
	
	private boolean alive;
	
	public Bullet(Gun gun, Player shooter, Location startLoc) {
		this.gun = gun;
		this.shooter = shooter;
		this.startLoc = startLoc;
		this.alive = true;
		// The snowball spawns at eye height. startLoc, built from the shooter's location by
		// Gun.shoot, supplies only the direction and the range origin.
		this.snowball = shooter.getWorld().spawn(shooter.getEyeLocation(), Snowball.class);
		snowball.setShooter(shooter);
		
		snowball.setVelocity(startLoc.getDirection().multiply(gun.getVelocity()));
	}
	
	public void tick() {
		if (alive) {
			// Resetting the velocity every tick keeps the snowball at constant speed in a straight
			// line, cancelling gravity and drag.
			snowball.setVelocity(startLoc.getDirection().multiply(gun.getVelocity()));
			
			// Distance is measured from startLoc, and the default range is 50 blocks. After this,
			// velocity is no longer reapplied.
			if (snowball.getLocation().distance(startLoc) > gun.getRange()) {
				alive = false;
			}
		}
	}

	public Player getShooter() {
		return shooter;
	}

	public Gun getGun() {
		return gun;
	}

	public Snowball getSnowball() {
		return snowball;
	}
	
}
