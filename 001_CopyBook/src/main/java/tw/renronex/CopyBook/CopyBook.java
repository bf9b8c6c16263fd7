/*
 * Lets a player who holds a written book buy copies of it with the copybook command. On enable it
 * creates the ignored-author set, hooks into a Vault Economy provider if one is registered, then
 * reads the price and ignored authors from config. The command either reloads config, or checks
 * the held book's author, charges price times amount, and gives a new stack carrying the old
 * book's author, title and pages. Copies that don't fit are refunded, and with no economy provider
 * copies are free.
 */
package tw.renronex.CopyBook;

import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class CopyBook extends JavaPlugin {
	/**
	 * Stays null when Vault registers no Economy provider, and every payment step is then skipped.
	 */
	private static Economy economy = null;
	private double price;
	/**
	 * Used as a set: keys are lowercased author names and every value is null, so author matching
	 * ignores case.
	 */
	private HashMap<String, Object> ignoreAuthors;
	@Override
	public void onEnable() {

		// create author list
		ignoreAuthors = new HashMap<String, Object>();
		// load economy plugin(vault) 
		setupEconomy();
		// load config
		LoadConfig();
	}

	@Override
	public void onDisable() {

	}

	@Override
	public void onLoad() {

	}

	/**
	 * handles the copybook command
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = null;
		if( sender instanceof Player ) {
			player = (Player) sender;
		}
		if( command.getName().equalsIgnoreCase("copybook") ) {
			// check command for reload config
			if( args.length >= 1 && args[0].equalsIgnoreCase("reload")) {
				// A non-player sender, such as the console, may reload without the permission
				// check.
				if( player != null && ! player.hasPermission("copybook.admin")) {
					sender.sendMessage("§9[CopyBook] You don't have copybook.admin.");
					return true;
				}
				this.reloadConfig();
				this.LoadConfig();
				sender.sendMessage("§9[CopyBook] reload success");
				return true;
			}

			if( player == null ) {
				sender.sendMessage("§9[CopyBook] You are not a player.");
				return true;
			}
			// check player's hand
			ItemStack item = player.getItemInHand();
			if( item.getType() != Material.WRITTEN_BOOK ) {
				player.sendMessage("§9[CopyBook] §cYou should take a Written Book on your hand.");
				return true;
			}
			BookMeta oldBook = (BookMeta) item.getItemMeta();
			System.out.print(oldBook.getAuthor());
			System.out.print(oldBook.getTitle());
			System.out.print(oldBook.getPage(1));
			
			// The author is lowercased to match the keys LoadConfig stores.
			if( this.ignoreAuthors.containsKey(oldBook.getAuthor().toLowerCase())) {
				player.sendMessage("§9[CopyBook] §cYou can not copy this author's book.");
				return true;
			}

			int amount = 1;
			// to get amount
			if( args.length == 0 ) {
				amount = 1;
			} else {
				try {
					amount = Integer.parseInt(args[0]);
					// Requests above one stack are clamped, so "100" gives 64 books and costs
					// price times 64.
					if( amount > 64 ) {
						amount = 64;
					}
				} catch (NumberFormatException e) {
					player.sendMessage("§9[CopyBook] §cAmount is not valid.");
					return true;
				}
				// Zero or negative numbers parse fine, so they are rejected here.
				if( amount < 1 ) {
					player.sendMessage("§9[CopyBook] §cAmount is not valid.");
					return true;
				}
			}
			// check and pay the money
			double p = price * amount;
			if( this.economy != null ) {
				// Balance is checked before withdrawing, so a short player is never charged
				// anything.
				if( economy.getBalance(player.getName()) < p ) {
					player.sendMessage("§9[CopyBook] §cYou don't have enough money to pay " + p);
					return true;
				} else {
					economy.withdrawPlayer(player.getName(), p);
					player.sendMessage("§9[CopyBook] §fYou paid §c" + p + "§f to get §c" +amount + " §fbooks.");
				}
			}

			// ready to copy
			ItemStack bookItem = new ItemStack(Material.WRITTEN_BOOK, amount);
			BookMeta newBook = (BookMeta) bookItem.getItemMeta();
			newBook.setAuthor(oldBook.getAuthor());
			newBook.setTitle(oldBook.getTitle());
			newBook.setPages(oldBook.getPages());
			bookItem.setItemMeta(newBook);
			// addItem returns the copies that did not fit; each is refunded at the unit price,
			// e.g. price 100, 10 asked, 6 fit, refund 400.
			for( ItemStack left: player.getInventory().addItem(bookItem).values() ) {
				player.sendMessage("§9[CopyBook] §cYour inventory is full.");
				if( this.economy != null ) {
					economy.depositPlayer(player.getName(), price * left.getAmount());
				}
			}
			return true;
		}
		return false;
	}

	// setup vault for this plugin
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		// onEnable ignores this result; the null economy field is what disables payment.
		return (economy != null);
	}

	// load config
	private void LoadConfig() {
		this.saveDefaultConfig();
		FileConfiguration config = this.getConfig();
		// Falls back to 100.0 when the key is absent.
		this.price = config.getDouble("price", 100.0);
		
		List<String> list = config.getStringList("ignoreAuthors");
		if( list != null ) {
			// Cleared before refilling, so a reload drops authors removed from config.
			this.ignoreAuthors.clear();
			for( String item: list ) {
				ignoreAuthors.put(item.toLowerCase(), null);
			}
		}
	}
}
