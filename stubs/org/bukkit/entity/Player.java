// Stand-in for the server's API: a player; at 0 health it fires PlayerDeathEvent and stands again.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {return name;}
	public UUID getUniqueId() {return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));}
	public PlayerInventory getInventory() {return inventory;}
	public Collection<PotionEffect> getActivePotionEffects() {return effects.values();}
	public void addPotionEffect(PotionEffect effect) {effects.put(effect.getType(), effect);}
	public boolean hasPotionEffect(PotionEffectType type) {return effects.containsKey(type);}
	public void removePotionEffect(PotionEffectType type) {effects.remove(type);}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public void damage(double amount, Entity source) {
		super.damage(amount, source);
		// At 0 health this stub fires the death event and sets health back to 20 at once; a real
		// server keeps the player dead until they respawn.
		if (getHealth() <= 0) {
			Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this));
			effects.clear();
			setHealth(20);
		}
	}
}
