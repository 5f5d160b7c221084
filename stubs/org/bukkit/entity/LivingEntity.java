// Stand-in for the server's API: an entity with health and no-damage ticks.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

	private double health = 20;
	private int noDamageTicks;
	private int maximumNoDamageTicks = 20;

	public LivingEntity(Location location) {
		super(location);
	}

	public double getHealth() {return health;}
	public void setHealth(double health) {this.health = health;}
	public int getNoDamageTicks() {return noDamageTicks;}
	public void setNoDamageTicks(int ticks) {noDamageTicks = ticks;}
	public void setMaximumNoDamageTicks(int ticks) {maximumNoDamageTicks = ticks;}

	/**
	 * Ignored while no-damage ticks are left; a hit starts them again at the maximum.
	 */
	public void damage(double amount, Entity source) {
		if (noDamageTicks > 0) return;
		health = Math.max(0, health - amount);
		noDamageTicks = maximumNoDamageTicks;
	}
}
