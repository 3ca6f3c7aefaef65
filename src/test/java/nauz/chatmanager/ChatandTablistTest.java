/*
 * Tests the chat and tab list plugin end to end against a small server. start writes the plugin's
 * config.yml and a permissions.yml that gives Alice a prefix and suffix, then starts a new server
 * that enables each plugin described by a plugin.yml on the context class loader. Each test then
 * joins players, sends chat lines or commands and advances ticks. It checks the strings a sender
 * was shown through that sender's seen list. A second start in one test replaces the server, so
 * players must join again after it.
 */
package nauz.chatmanager;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.*;

public class ChatandTablistTest {

	static final File CONFIG = new File("plugins/ChatandTablist/config.yml");
	/**
	 * What Bob sees ahead of Alice's text with the default chat format: her prefix and suffix from
	 * start, with & turned into §, laid out around her name.
	 */
	static final String ALICE = "§c[Admin] §7| Alice §7* §7>> ";

	/**
	 * Both files are written before Bukkit.start because the plugin reacts to its config while
	 * enabling, as the first test's console message shows.
	 */
	void start(String config) throws Exception {
		write(CONFIG, config);
		write(new File("plugins/PermissionsEx/permissions.yml"), "users:\n  Alice:\n    prefix: '&c[Admin]'\n    suffix: '&7*'\n");
		Bukkit.start();
	}

	static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * Throws IndexOutOfBoundsException when the sender has been shown nothing yet.
	 */
	static String last(CommandSender p) {
		return p.seen.get(p.seen.size() - 1);
	}

	@Test
	public void enableWritesEveryDefaultAndKeepsExistingValues() throws Exception {
		// Only options.prefix is given. The console message shows &b turned into §b, and the saved
		// file keeps '&bOwn' as written while missing defaults, such as the 2 second cooldown, are
		// added.
		start("options:\n  prefix: '&bOwn'\n");
		assertEquals("§bOwn §aErfolgreich aktiviert.", last(Bukkit.getConsoleSender()));
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		assertEquals("&bOwn", cfg.getString("options.prefix"));
		assertEquals(2, cfg.getInt("options.spamm.cooldown"));
		assertEquals("&cWelcome, %player%", cfg.getString("jointitle.subtitle"));
	}

	@Test
	public void withoutPermissionsExItDisablesItselfAfter40Ticks() throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// With a null parent this loader finds only the plugin.yml under target/classes, so
		// Bukkit.start creates no other plugin. The old loader is put back right after start so
		// that later code finds every plugin.yml again.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, null));
		start("");
		Thread.currentThread().setContextClassLoader(loader);
		Player alice = Bukkit.join("Alice");
		// After 40 ticks the console shows the missing-PermissionsEx message at index 2, after two
		// earlier messages, and the disable notice last.
		Bukkit.tick(40);
		CommandSender console = Bukkit.getConsoleSender();
		assertEquals("§eChatandTablist §7>> §4§lPermissionsEx konnte nicht gefunden werden.", console.seen.get(2));
		assertEquals("§eChatandTablist §7>> §4§lPlugin wird deaktiviert.", last(console));
		// With the plugin disabled its listeners are skipped, so the server's own '<name> message'
		// format applies. The display name still has the prefix set when Alice joined before the
		// 40 ticks passed.
		Bukkit.chat(alice, "hi");
		assertEquals("<§7§c[Admin] Alice §7*> hi", last(alice));
	}

	@Test
	public void chatLineIsFormattedAndColourCodesOnlyWhenEnabled() throws Exception {
		start("");
		Player bob = Bukkit.join("Bob");
		// Without colorcodes, '&' is dropped rather than turned into §, and '%' is dropped as
		// well, while '$' stays as typed.
		Bukkit.chat(Bukkit.join("Alice"), "hello &cworld 100% $1");
		assertEquals(ALICE + "hello cworld 100 $1", last(bob));
		// The second start replaces the server, so Bob and Alice must join again. colorcodes
		// 'true' turns &c into §c.
		start("options:\n  colorcodes: 'true'\n");
		bob = Bukkit.join("Bob");
		Bukkit.chat(Bukkit.join("Alice"), "&cworld");
		assertEquals(ALICE + "§cworld", last(bob));
	}

	@Test
	public void secondLineWithinTheCooldownIsCancelled() throws Exception {
		start("");
		Player alice = Bukkit.join("Alice"), bob = Bukkit.join("Bob");
		Bukkit.chat(alice, "one");
		// 'two' comes right after 'one', inside the default 2 second cooldown of 40 ticks, so it
		// is cancelled: Alice gets the warning and Bob last saw 'one'.
		Bukkit.chat(alice, "two");
		assertEquals("§eChatandTablist §7>> §cPlease do not spam!", last(alice));
		assertEquals(ALICE + "one", last(bob));
		// At tick 39 the line is still refused and at tick 40 it passes, so the refused 'two' and
		// 'three' did not restart the wait.
		Bukkit.tick(39);
		Bukkit.chat(alice, "three");
		assertEquals("§eChatandTablist §7>> §cPlease do not spam!", last(alice));
		Bukkit.tick(1);
		Bukkit.chat(alice, "four");
		assertEquals(ALICE + "four", last(bob));
	}

	@Test
	public void displayNameIsSetOnJoin() throws Exception {
		start("");
		assertEquals("§7§c[Admin] Alice §7*", Bukkit.join("Alice").getDisplayName());
	}

	@Test
	public void tabListShowsEachPrefixToAllAndKeepsTheTeamOnRejoin() throws Exception {
		start("");
		Player bob = Bukkit.join("Bob");
		Bukkit.join("Alice");
		// Bob has no prefix in permissions.yml, so his entry is just a space before his name.
		// Alice's entry is her prefix with & turned into §, then a space.
		Bukkit.tick(10);
		assertEquals("tab list: [ Bob, §c[Admin] Alice]", last(bob));
		// Joining again under the same name replaces Alice's Player. Scoreboard.registerNewTeam
		// throws on a repeated name, so the rejoin must not register one team name twice on one
		// scoreboard.
		Player alice = Bukkit.join("Alice");
		Bukkit.tick(10);
		assertTrue(alice.seen.contains("tab list: [ Bob, §c[Admin] Alice]"));
	}

	@Test
	public void headerAndFooterAreSent() throws Exception {
		start("tablist:\n  header: '&aH'\n  footer: '&cF'\n");
		Player alice = Bukkit.join("Alice");
		Bukkit.tick(10);
		assertTrue(alice.seen.contains("header: §aH footer: §cF"));
	}

	@Test
	public void joinTitleIsShownOnlyWhenActive() throws Exception {
		start("");
		Player alice = Bukkit.join("Alice");
		Bukkit.tick(10);
		// 20/60/20 are fade in, stay and fade out in ticks, and the default subtitle's %player% is
		// filled with Alice.
		assertEquals("title: §aYOUR-SERVER.com / §cWelcome, Alice 20/60/20", last(alice));
		// With active set to the string 'yes', no title is sent at all.
		start("jointitle:\n  active: 'yes'\n");
		alice = Bukkit.join("Alice");
		Bukkit.tick(10);
		assertFalse(alice.seen.toString().contains("title: "));
	}

	@Test
	public void clearChatNeedsThePermission() throws Exception {
		start("");
		Player alice = Bukkit.join("Alice", "chat.clear"), bob = Bukkit.join("Bob");
		int seen = bob.seen.size();
		// Bob lacks chat.clear, so /cc shows him nothing, not even a refusal.
		Bukkit.chat(bob, "/cc");
		assertEquals(seen, bob.seen.size());
		for(String command : new String[] { "/clearchat", "/cc" }) {
			Bukkit.chat(alice, command);
			// Each alias sends Bob 100 empty lines, then a notice naming who cleared the chat.
			assertEquals(Collections.nCopies(100, ""), bob.seen.subList(seen, seen + 100));
			assertEquals("§eChatandTablist §7>> §aThe chat was cleared by Alice.", last(bob));
			seen = bob.seen.size();
		}
		// From the console the command has no slash, and the notice names the sender, here
		// CONSOLE.
		Bukkit.dispatchCommand(new CommandSender("CONSOLE", "chat.clear"), "cc");
		assertTrue(last(bob).endsWith("by CONSOLE."));
	}
}
