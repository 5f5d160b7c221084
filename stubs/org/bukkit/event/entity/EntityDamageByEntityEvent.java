// Stand-in for the server's API: an entity is hit by another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityDamageByEntityEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Entity damager;
	private final Entity entity;
	private boolean cancelled;

	/**
	 * Unlike Bukkit's, no damage amount or cause is kept here.
	 */
	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		this.damager = damager;
		this.entity = entity;
	}

	public Entity getDamager() {return damager;}
	public Entity getEntity() {return entity;}
	public boolean isCancelled() {return cancelled;}
	public void setCancelled(boolean cancel) {cancelled = cancel;}

	@Override
	public HandlerList getHandlers() {return handlers;}
}
