// Stand-in for the server's API: marks a class holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
