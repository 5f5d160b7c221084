// Stand-in for the server's API: kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW
}
