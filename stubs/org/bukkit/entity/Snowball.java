// Stand-in for the server's API: a thrown snowball; the world moves it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Entity {

	private Entity shooter;

	public Snowball(Location location) {
		super(location);
	}

	public Entity getShooter() {return shooter;}
	public void setShooter(Entity shooter) {this.shooter = shooter;}
}
