// Stand-in for the server's API: an item frame, not living.
package org.bukkit.entity;

import org.bukkit.Location;

public class ItemFrame extends Entity {

	public ItemFrame(Location location) {
		super(location);
	}
}
