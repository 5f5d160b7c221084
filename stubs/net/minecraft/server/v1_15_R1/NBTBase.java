// Stand-in for the server's API: one value in a tag.
package net.minecraft.server.v1_15_R1;

public abstract class NBTBase {

	public abstract String asString();
}
