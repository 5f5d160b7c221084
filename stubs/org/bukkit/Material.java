// Stand-in for the server's API: item types.
package org.bukkit;

public enum Material {
	AIR, DIAMOND_AXE, IRON_AXE, DIAMOND_HOE, IRON_HOE, STICK, SLIMEBALL, ARROW, SNOWBALL;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
