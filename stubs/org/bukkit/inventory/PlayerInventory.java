// Stand-in for the server's API: 36 storage slots, the first 9 the hotbar, and the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];
	private int heldSlot;

	public void setHeldItemSlot(int slot) {heldSlot = slot;}

	/**
	 * The held stack itself, or an AIR stack when the slot is empty.
	 */
	public ItemStack getItemInMainHand() {
		return isEmpty(slots[heldSlot]) ? new ItemStack(Material.AIR, 0) : slots[heldSlot];
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (isEmpty(slots[i])) {
					slots[i] = item;
					break;
				}
			}
		}
	}

	public boolean contains(Material type) {
		for (ItemStack s : slots) {
			if (!isEmpty(s) && s.getType() == type) return true;
		}
		return false;
	}

	/**
	 * The slots' own stacks; a used-up stack is gone, as on a server.
	 */
	public ItemStack[] getStorageContents() {
		for (int i = 0; i < slots.length; i++) {
			if (isEmpty(slots[i])) slots[i] = null;
		}
		return slots;
	}

	private static boolean isEmpty(ItemStack s) {
		return s == null || s.getAmount() <= 0;
	}
}
