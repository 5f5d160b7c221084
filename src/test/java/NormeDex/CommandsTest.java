/*
 * Tests gun files and the givegun and pew commands: each test writes gun text files, starts the
 * plug-in through PluginTest, runs commands and checks the gun list, players' held guns, the
 * messages in said and tab completion.
 */
package NormeDex;

import static org.junit.jupiter.api.Assertions.*;

import NormeDex.bookkeeping.UserProfile;
import NormeDex.dranevex.Gun;

import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

	@Test
	void loadsOneGunAFileOverDefaults() throws Exception {
		// The first file mixes a comment, an unknown key, a blank line and a bare rof, yet it
		// loads with ROF at 5; the lookup by "big gun" matches Big@Gun.
		start("# comment\nname Big@Gun\ndamage 8\ncolour red\n\nrof", "name Plain");
		assertEquals(2, Gun.gunList().size());
		Gun big = Gun.getGun("big gun");
		assertEquals(8, big.getDamage());
		assertEquals(5, big.getROF());
		assertEquals("DIAMOND_AXE", Gun.getGun("Plain").getMaterialName());
	}

	@Test
	void firstRunOnlyCreatesTheFolder() throws Exception {
		start();
		assertTrue(Files.isDirectory(dir.resolve("plugins/NormeDex")));
		assertTrue(Gun.gunList().isEmpty());
	}

	@Test
	void givegunGivesAGunThatIsRecognisedInHand() throws Exception {
		start("name Big@Gun");
		Player bob = join("Bob", 0, 64, 0, "Big@Gun");
		// @p stands for the sender when the sender is a player; the gun lands in slot 1, since
		// slot 0 holds the one given at join.
		server.dispatchCommand(bob, "givegun big@gun @p");
		bob.getInventory().setHeldItemSlot(1);
		assertSame(Gun.getGun("Big Gun"), UserProfile.getUser(bob).getCurrentGun());
		assertTrue(said.isEmpty());
	}

	@Test
	void givegunRefusesWrongUse() throws Exception {
		start("name Gun");
		join("Bob", 0, 64, 0, null);
		for (String line : new String[] {"givegun Gun", "givegun Nope Bob", "givegun Gun Zed", "givegun Gun @p"})
			server.dispatchCommand(sender, line);
		String usage = "/givegun <gun> <player>";
		// The usage follows every failure, after "No such gun" or "No such player" where those
		// apply; @p sent from the console finds no player.
		assertEquals(Arrays.asList(usage, "No such gun", usage, "No such player", usage, "No such player", usage), said);
	}

	@Test
	void pewReloadReadsNewFilesAndListShowsThem() throws Exception {
		start("name One");
		writeGuns("name Two");
		server.dispatchCommand(sender, "pew reload");
		assertTrue(said.contains("Reloaded 2 guns"));
		said.clear();
		server.dispatchCommand(sender, "pew list");
		assertTrue(said.containsAll(Arrays.asList("One", "Two", "Showing 2 guns")));
	}

	@Test
	void tabCompletesSortedWithAtForSpaces() throws Exception {
		start("name zed@Gun", "name Alpha");
		join("bob", 0, 64, 0, null);
		join("Amy", 0, 64, 5, null);
		PluginCommand give = server.getPluginCommand("givegun"), pew = server.getPluginCommand("pew");
		// Guns complete the first argument and players the second, both sorted; pew gives both
		// subcommands for "r", so no prefix filter applies.
		assertEquals(Arrays.asList("Alpha", "zed@Gun"), give.getTabCompleter().onTabComplete(sender, give, "givegun", new String[] {""}));
		assertEquals(Arrays.asList("Amy", "bob"), give.getTabCompleter().onTabComplete(sender, give, "givegun", new String[] {"x", ""}));
		assertEquals(Arrays.asList("list", "reload"), pew.getTabCompleter().onTabComplete(sender, pew, "pew", new String[] {"r"}));
	}
}
