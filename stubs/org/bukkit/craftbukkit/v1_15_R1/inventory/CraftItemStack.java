// Stand-in for the server's API: copies between the API's item stacks and the server's own.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Converts between the API's item stacks and the server's own; the two copies share one tag
 * object, unlike CraftBukkit, which copies the tag.
 */
public class CraftItemStack {

	public static net.minecraft.server.v1_15_R1.ItemStack asNMSCopy(ItemStack item) {
		net.minecraft.server.v1_15_R1.ItemStack stack = new net.minecraft.server.v1_15_R1.ItemStack(item.getType(), item.getAmount());
		ItemMeta meta = item.getItemMeta();
		if (meta != null) stack.setTag(meta.getTag());
		return stack;
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_15_R1.ItemStack stack) {
		ItemStack item = new ItemStack(stack.getType(), stack.getCount());
		ItemMeta meta = item.getItemMeta();
		if (meta != null) {
			meta.setTag(stack.getTag());
			item.setItemMeta(meta);
		}
		return item;
	}
}
