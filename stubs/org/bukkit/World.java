// Stand-in for the server's API: the one world; it moves snowballs and finds what they hit.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.util.Vector;

public class World {

	private final List<Entity> entities = new ArrayList<Entity>();

	public List<Entity> getEntities() {return entities;}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			return type.getConstructor(Location.class).newInstance(location);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void tick() {
		for (Entity e : new ArrayList<Entity>(entities)) {
			if (e instanceof Snowball && !e.isDead()) fly((Snowball) e);
			if (e instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) e;
				living.setNoDamageTicks(Math.max(0, living.getNoDamageTicks() - 1));
			}
		}
	}

	/**
	 * Moves in steps of at most 0.25 block; the first entity whose box (0.6 wide, 1.8 tall) a
	 * step enters is hit, leaving out the shooter, the dead and other snowballs.
	 */
	private void fly(Snowball s) {
		Vector v = s.getVelocity();
		int steps = Math.max(1, (int) Math.ceil(v.length() / 0.25));
		Location loc = s.getLocation();
		for (int i = 0; i < steps; i++) {
			s.teleport(loc.add(v.getX() / steps, v.getY() / steps, v.getZ() / steps));
			for (Entity target : entities) {
				Location feet = target.getLocation();
				if (target != s.getShooter() && !(target instanceof Snowball) && !target.isDead()
						&& Math.abs(feet.getX() - loc.getX()) <= 0.3 && Math.abs(feet.getZ() - loc.getZ()) <= 0.3
						&& loc.getY() >= feet.getY() && loc.getY() <= feet.getY() + 1.8) {
					hit(s, target);
					return;
				}
			}
		}
		// Applies 0.03 of gravity a tick with no drag, whereas real snowballs also keep only 0.99
		// of their speed each tick.
		s.setVelocity(v.add(new Vector(0, -0.03, 0)));
		if (loc.getY() < 0) s.remove();
	}

	/**
	 * Fires no ProjectileHitEvent, which the real server sends on projectile hits.
	 */
	private void hit(Snowball s, Entity target) {
		EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(s, target);
		Bukkit.getPluginManager().callEvent(damage);
		s.remove();
		if (!damage.isCancelled() && target instanceof ItemFrame) {
			HangingBreakByEntityEvent breaking = new HangingBreakByEntityEvent(target, s);
			Bukkit.getPluginManager().callEvent(breaking);
			if (!breaking.isCancelled()) target.remove();
		}
	}
}
