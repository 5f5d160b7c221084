// Stand-in for the server's API: anything in the world; it joins its location's world when made.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

	private static int nextId = 0;

	private final int id = ++nextId;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean dead;

	public Entity(Location location) {
		this.location = location.clone();
		location.getWorld().getEntities().add(this);
	}

	public int getEntityId() {return id;}
	public Location getLocation() {return location.clone();}
	public World getWorld() {return location.getWorld();}
	public Vector getVelocity() {return velocity;}
	public void setVelocity(Vector velocity) {this.velocity = velocity;}
	public boolean isDead() {return dead;}
	/**
	 * Marks it dead but keeps it in the world's list, unlike the real server.
	 */
	public void remove() {dead = true;}

	public void teleport(Location location) {
		this.location = location.clone();
	}
}
