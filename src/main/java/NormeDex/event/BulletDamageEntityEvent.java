/*
 * A cancellable Bukkit event carrying the bullet and the entity it hit. Whether the hit was a
 * headshot is decided once, in the constructor, from the snowball's height. The static HandlerList
 * is what Bukkit uses to register listeners.
 */
package NormeDex.event;

import NormeDex.dranevex.Bullet;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BulletDamageEntityEvent extends Event implements Cancellable{

    private boolean cancelled;
    
    private boolean wasHeadshot;
    private Bullet bullet;
    private Entity entity;
    

    public BulletDamageEntityEvent(Bullet bullet, Entity entity){
    	this.bullet = bullet;
    	this.entity = entity;
    	
    	cancelled = false;
    	
    	// The head is taken as 1.5 above the entity's feet, and a headshot is a hit within 0.4 of
    	// that. Example: feet at 64 puts the head at 65.5, so 65.2 counts as a headshot and 65.0
    	// does not.
    	double distFromHead = Math.abs(bullet.getSnowball().getLocation().getY() - (entity.getLocation().getY()+1.5));
    	if (distFromHead < 0.4) wasHeadshot = true; 
    	else wasHeadshot = false;
    	
    }

	@Override
	public boolean isCancelled() {
		return cancelled;
	}
	
	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
		
	}
	
	/**
	 * Bukkit needs the same list from both getHandlers and the static getHandlerList.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}

	public Bullet getBullet() {
		return bullet;
	}

	public Entity getEntity() {
		return entity;
	}

	public boolean wasHeadshot() {
		return wasHeadshot;
	}
	
	
}
