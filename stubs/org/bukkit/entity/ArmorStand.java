// Stand-in for the server's API: an armor stand, a living entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {

	public ArmorStand(Location location) {
		super(location);
	}
}
