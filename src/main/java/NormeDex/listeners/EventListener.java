/*
 * Routes Bukkit events to per-player profiles and the bullet registry. Interaction, drop and
 * block-break handlers look up the player's UserProfile and act only while it reports a current
 * gun: they call click, toggleZoom and reload, and cancel drops and block breaks. Vanilla snowball
 * damage is cancelled for any snowball found in the Bullet registry. That damage is replaced by
 * gun damage after a BulletDamageEntityEvent is fired, so other listeners can cancel the hit or
 * flag a headshot. Join and death handlers keep UserProfile's shared list in step with the
 * players.
 */
package NormeDex.listeners;

import NormeDex.bookkeeping.UserProfile;
import NormeDex.event.BulletDamageEntityEvent;
import NormeDex.dranevex.Bullet;
import NormeDex.dranevex.Gun;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventListener implements Listener {
    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        UserProfile u = UserProfile.getUser(e.getPlayer());
        Gun g = u.getCurrentGun();


        if (g == null)
            return;


        // Right click on air or a block calls click, and left click toggles zoom; other actions
        // such as physical presses fall through both checks and do nothing.
        if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) u.click();
        if (e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) u.toggleZoom();
    }

    @EventHandler
    public void onSnowballHitEntity(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Snowball)) return;
        Snowball snow = (Snowball) e.getDamager();
        Bullet bullet = Bullet.getBullet(snow);

        if (bullet == null) return;            //Bullet was not in Bullet list


        // Cancelled before the target checks, so a registered bullet never deals vanilla damage,
        // even to frames, armor stands or non-living entities that get nothing below.
        e.setCancelled(true);

        if (e.getEntity() instanceof ItemFrame) return;     //Not allowed to hit these
        if (e.getEntity() instanceof ArmorStand) return;    //Not allowed to hit these
        if (!(e.getEntity() instanceof LivingEntity)) return;       //Not allowed to hit these

        BulletDamageEntityEvent bulletEvent = new BulletDamageEntityEvent(bullet, e.getEntity());        //Trigger custom event
        Bukkit.getPluginManager().callEvent(bulletEvent);           //Trigger

        if (!bulletEvent.isCancelled()) {                           //Is Allowed to deal damage from BulletDamageEntityEvent
            LivingEntity entity = (LivingEntity) e.getEntity();
            // Damage comes from the bullet's gun, with the shooter passed as the source: a gun
            // with damage 4 and headshot multiplier 2.5 deals 10 on a headshot and 4 otherwise.
            if (bulletEvent.wasHeadshot())
                entity.damage(bullet.getGun().getDamage() * bullet.getGun().getHeadshotMultiplier(), bullet.getShooter());
            else
                entity.damage(bullet.getGun().getDamage(), bullet.getShooter());
            entity.setMaximumNoDamageTicks(0);      //Allowed to deal damage every tick
            entity.setNoDamageTicks(0);             //Currently not in a no-damage tick
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Each join appends a newly built profile to the shared list that the plugin's timer
        // ticks.
        UserProfile.getUsers().add(new UserProfile(e.getPlayer()));
    }

    @EventHandler
    public void onDropItem(PlayerDropItemEvent e) {
        UserProfile u = UserProfile.getUser(e.getPlayer());      //get user
        Gun g = u.getCurrentGun();
        if (g == null) return;

        // While a gun is held, the drop key serves as reload and also flips zoom, and the item
        // stays in hand.
        u.reload();            //Reload
        u.toggleZoom();        //Toggle zoomed in/out
        e.setCancelled(true);  //No drop
    }

    @EventHandler
    public void onBreakBlock(BlockBreakEvent e) {
        UserProfile u = UserProfile.getUser(e.getPlayer());               //Get user
        Gun g = u.getCurrentGun();
        if (g == null) return;
        e.setCancelled(true);                                             //prevent breaking while holding a gun
    }

    @EventHandler
    public void onItemFrameBreak(HangingBreakByEntityEvent e) {
        // Any snowball counts here, not only registered bullets, and only item frames are
        // protected.
        if (!(e.getRemover() instanceof Snowball)) return;
        if (!(e.getEntity() instanceof ItemFrame)) return;
        e.setCancelled(true);
    }
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e){
        UserProfile user = UserProfile.getUser(e.getEntity());
        if(user == null)
            return;
        // The dead player's profile is swapped for a freshly constructed one at the same index, so
        // list order is kept and per-player state starts over.
        UserProfile.getUsers().set(UserProfile.getUsers().indexOf(user), new UserProfile(e.getEntity()));
    }
}
