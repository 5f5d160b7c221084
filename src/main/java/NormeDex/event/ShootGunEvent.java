/*
 * Holds the shooting player and Gun for one shot and whether it was cancelled, which is false
 * until a listener sets it. The one static HandlerList is returned by both getHandlers and
 * getHandlerList; Bukkit registers listeners through the static method and dispatches through the
 * instance one, so both must return the same object.
 */
package NormeDex.event;

import NormeDex.dranevex.Gun;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired before a player's gun shoots; listeners can cancel the shot.
 */
public class ShootGunEvent extends Event implements Cancellable{

    private boolean cancelled;
    
    private Player player;
    private Gun gun;
    

    public ShootGunEvent(Player player, Gun gun){
    	this.player = player;
    	this.gun = gun;
    	
    	cancelled = false;
    }

	@Override
	public boolean isCancelled() {
		return cancelled;
	}
	
	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
		
	}
	
	private static final HandlerList handlers = new HandlerList();
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}

	public Player getPlayer() {
		return player;
	}

	public Gun getGun() {
		return gun;
	}
	
}
