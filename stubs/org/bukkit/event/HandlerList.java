// Stand-in for the server's API: an event class's handler list; PluginManager keeps the handlers themselves.
package org.bukkit.event;

public class HandlerList {
}
