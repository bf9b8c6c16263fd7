/*
 * Runs the CopyBook plugin on the stub server, with Steve holding 1000 and a two-page book by
 * Notch titled Tale, and checks /copybook: copies go to the inventory and are paid from the
 * balance, config changes apply only after a reload by console or an admin, and refused requests
 * change neither inventory nor balance.
 */
package tw.renronex.CopyBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CopyBookTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * JUnit makes a new instance per test, so each test gets a fresh economy, plugin and player.
	 */
	private final Economy economy = new Economy();
	private final CopyBook plugin = new CopyBook();
	private final Player steve = new Player("Steve");
	private final CommandSender console = message -> { };
	private File config;

	@Before
	public void setUp() {
		Server server = new Server();
		server.getServicesManager().register(Economy.class, economy);
		economy.depositPlayer("Steve", 1000);
		plugin.init(server, folder.getRoot());
		plugin.onEnable();
		// onEnable should create this file; setConfig overwrites it, and the plugin sees the
		// change only after a reload.
		config = new File(folder.getRoot(), "config.yml");
		ItemStack book = new ItemStack(Material.WRITTEN_BOOK, 1);
		BookMeta meta = book.getItemMeta();
		meta.setAuthor("Notch");
		meta.setTitle("Tale");
		meta.setPages(Arrays.asList("one", "two"));
		book.setItemMeta(meta);
		steve.setItemInHand(book);
	}

	private void copybook(CommandSender sender, String... args) {
		plugin.onCommand(sender, new Command("copybook"), "copybook", args);
	}

	private void setConfig(String yaml) throws Exception {
		Files.write(config.toPath(), yaml.getBytes());
	}

	@Test
	public void copiesTheBookInHandAndCharges() {
		assertTrue(config.isFile());
		// Balance becomes 7000; at the default 100 per copy, 2 copies cost 200 and a request for
		// 100 gives a 64 stack costing 6400, leaving 400.
		economy.depositPlayer("Steve", 6000);
		copybook(steve, "2");
		copybook(steve, "100");
		ItemStack[] contents = steve.getInventory().getContents();
		assertEquals(2, contents.length);
		assertEquals(2, contents[0].getAmount());
		assertEquals(64, contents[1].getAmount());
		BookMeta copy = contents[1].getItemMeta();
		assertEquals("Notch", copy.getAuthor());
		assertEquals("Tale", copy.getTitle());
		assertEquals(Arrays.asList("one", "two"), copy.getPages());
		// Adds 34 stacks to fill the stub's 36 slots, so the last request is refused and not
		// charged.
		for (int i = 2; i < 36; i++) {
			steve.getInventory().addItem(contents[1]);
		}
		copybook(steve, "2");
		assertEquals(400, economy.getBalance("Steve"), 0);
	}

	@Test
	public void reloadRereadsTheConfigForConsoleAndAdminsOnly() throws Exception {
		setConfig("price: 10.0\n");
		// Steve lacks copybook.admin, so his reload does nothing and the next copy still costs
		// 100.
		copybook(steve, "reload");
		copybook(steve);
		assertEquals(900, economy.getBalance("Steve"), 0);
		copybook(console, "reload");
		copybook(steve);
		assertEquals(890, economy.getBalance("Steve"), 0);
		// After an admin reload, [NOTCH] blocks Notch's book, so the inventory stays at two
		// copies.
		setConfig("ignoreAuthors: [NOTCH]\n");
		copybook(new Player("Alex", "copybook.admin"), "reload");
		copybook(steve);
		assertEquals(2, steve.getInventory().getContents().length);
	}

	@Test
	public void refusalsLeaveInventoryAndBalanceAlone() throws Exception {
		List<String> told = new ArrayList<String>();
		copybook(told::add);
		assertEquals(Arrays.asList("§9[CopyBook] You are not a player."), told);
		// Refused: not a number, zero, and 11 copies costing 1100 against Steve's 1000.
		copybook(steve, "abc");
		copybook(steve, "0");
		copybook(steve, "11");
		// Case is ignored, so nOTCH still blocks Notch.
		setConfig("ignoreAuthors: [nOTCH]\n");
		copybook(console, "reload");
		copybook(steve);
		steve.setItemInHand(new ItemStack(Material.AIR, 0));
		copybook(steve);
		assertEquals(0, steve.getInventory().getContents().length);
		assertEquals(1000, economy.getBalance("Steve"), 0);
	}
}
