// Stand-in for the server's API: named values kept with an item.
package net.minecraft.server.v1_15_R1;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {

	private final Map<String, NBTBase> values = new HashMap<String, NBTBase>();

	public void set(String key, NBTBase value) {
		values.put(key, value);
	}

	/**
	 * "" when the key is missing.
	 */
	public String getString(String key) {
		NBTBase value = values.get(key);
		return value == null ? "" : value.asString();
	}
}
