// Stand-in for the server's API: a point in a world with a look direction kept as a unit vector.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	private final World world;
	private double x, y, z;
	private Vector direction = new Vector(0, 0, 1);

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {return world;}
	public double getX() {return x;}
	public double getY() {return y;}
	public double getZ() {return z;}

	public Vector getDirection() {
		return new Vector(direction.getX(), direction.getY(), direction.getZ());
	}

	public Location setDirection(Vector v) {
		direction = new Vector(v.getX(), v.getY(), v.getZ()).multiply(1 / v.length());
		return this;
	}

	public Location add(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}

	/**
	 * Ignores the worlds; Bukkit's distance throws IllegalArgumentException when they differ.
	 */
	public double distance(Location o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z).setDirection(direction);
	}
}
