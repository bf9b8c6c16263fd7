// Stand-in for the Minecraft server: main loads a plugin jar and types commands into it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final ServicesManager servicesManager = new ServicesManager();

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/**
	 * Bukkit's Server is an interface without main; here args[0] is the plugin jar, args[1] the
	 * player, args[2] a starting balance or "-" for no Economy, and args[3], args[4] and the rest
	 * are the held book's author, title and pages.
	 */
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, new File("plugins", (String) description.get("name")));
		Economy economy = null;
		if (!args[2].equals("-")) {
			economy = new Economy();
			economy.depositPlayer(args[1], Double.parseDouble(args[2]));
			server.getServicesManager().register(Economy.class, economy);
		}
		Player player = new Player(args[1], System.getProperty("permissions", "").split(","));
		if (args.length > 3) {
			ItemStack book = new ItemStack(Material.WRITTEN_BOOK, 1);
			BookMeta meta = book.getItemMeta();
			meta.setAuthor(args[3]);
			meta.setTitle(args[4]);
			meta.setPages(Arrays.asList(args).subList(5, args.length));
			book.setItemMeta(meta);
			player.setItemInHand(book);
		}
		plugin.onLoad();
		plugin.onEnable();
		CommandSender console = message -> System.out.println("[console] " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.replaceFirst("^/", "").split(" ");
			plugin.onCommand(line.startsWith("/") ? player : console, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
			System.out.println("inventory: " + Arrays.toString(player.getInventory().getContents()) + "; balance: " + (economy == null ? "-" : economy.getBalance(args[1])));
		}
		plugin.onDisable();
	}
}
