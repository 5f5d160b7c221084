// Stand-in for the server's API: an item's display name, and the tag that keeps the rest of its data.
package org.bukkit.inventory.meta;

import net.minecraft.server.v1_15_R1.NBTTagCompound;

public class ItemMeta implements Cloneable {

	private String displayName;
	private NBTTagCompound tag;

	public String getDisplayName() {return displayName;}
	public void setDisplayName(String name) {displayName = name;}
	public NBTTagCompound getTag() {return tag;}
	public void setTag(NBTTagCompound tag) {this.tag = tag;}

	@Override
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
