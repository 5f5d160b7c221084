// Stand-in for the server's API: marks what may be null.
package org.bukkit.craftbukkit.libs.jline.internal;

public @interface Nullable {
}
