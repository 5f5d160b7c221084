// Stand-in for the server's API: a potion effect; its duration is not kept, as time does not wear it off here.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {return type;}
	public int getAmplifier() {return amplifier;}
}
