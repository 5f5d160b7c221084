// Stand-in for the server's API: a text value in a tag.
package net.minecraft.server.v1_15_R1;

public class NBTTagString extends NBTBase {

	private final String value;

	private NBTTagString(String value) {
		this.value = value;
	}

	public static NBTTagString a(String value) {
		return new NBTTagString(value);
	}

	@Override
	public String asString() {return value;}
}
