/*
 * Sells copies of the written book a player is holding, optionally charging through a Vault
 * economy. On enable it looks up an economy provider and reads a per-copy price and a set of
 * blocked authors from the config. The copybook command checks the held book and the requested
 * amount, then charges price times amount when an economy exists. It then builds a new stack with
 * the same author, title and pages, and refunds any copies that did not fit in the inventory. The
 * reload subcommand rereads the config.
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
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class CopyBook extends JavaPlugin {
	/**
	 * Stays null when no Vault provider is registered, and then copies are given free.
	 */
	private static Economy economy = null;
	
	private double price;
	/**
	 * Used as a set: the keys are lowercased author names and the values are always null.
	 */
	private HashMap<String, Object> ignoreAuthors ;
    public void onEnable() {
    	// Must exist before LoadConfig runs, because LoadConfig clears and fills it.
    	ignoreAuthors = new HashMap<String, Object>();
        setupEconomy();
        LoadConfig();
    }
    
    public void onDisable() {
    	
    }
    
    public void onLoad() {
    	
    }  
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		Player player = null;
		if (sender instanceof Player){
			player = (Player)sender;
		}
		if (command.getName().equalsIgnoreCase("copybook")){
			//reload command
			if (args.length >=1 && args[0].equalsIgnoreCase("reload")){
				// Console senders have a null player, so they skip this permission check.
				if (player != null && !player.hasPermission("copybook.admin")){
					sender.sendMessage("§9[CopyBook] You don't have copybook.admin.");
					return true;
				}
				// reloadConfig rereads the file from disk, and LoadConfig then refreshes the price
				// and the author set from it.
				reloadConfig();
				LoadConfig();
				sender.sendMessage("§9[CopyBook] reload success");
				return true;
			}
			
			//user command
			if (player == null){
				sender.sendMessage("§9[CopyBook] You are not a player.");
				return true;
			}
			ItemStack item = player.getItemInHand();
			if (item.getType() != Material.WRITTEN_BOOK){
				player.sendMessage("§9[CopyBook] §cYou should take a Written Book on your hand.");
				return true;
			}
			BookItem oldBook = new BookItem(item);
			//ignore authors 
			if (ignoreAuthors.containsKey(oldBook.getAuthor().toLowerCase())){
				player.sendMessage("§9[CopyBook] §cYou can not copy this author's book.");
				return true;
			}
			int amount = 1;
			if (args.length == 0){
				amount = 1;
			}
			else{
				try{
					amount = Integer.parseInt(args[0]);
					// Larger values are capped, so an argument of 100 yields 64 copies charged at
					// 64 times the price.
					if (amount > 64) amount = 64;
				}
				catch(NumberFormatException e){
					player.sendMessage("§9[CopyBook] §cAmount is not valid.");
					return true;
				}
				if (amount < 1){
					player.sendMessage("§9[CopyBook] §cAmount is not valid.");
					return true;
				}
			}
			// For example, a price of 100 and an amount of 3 gives a charge of 300.
			double p = price * amount;
			if (economy != null){
				if (economy.getBalance(player.getName()) < p){
					player.sendMessage("§9[CopyBook] §cYou don't have enough money to pay " + p);
					return true;
				}
				economy.withdrawPlayer(player.getName() , p);
				player.sendMessage("§9[CopyBook] §fYou paid §c" + p + "§f to get §c" + amount + " §fbooks.");
			}

			BookItem newBook = new BookItem(new ItemStack(Material.WRITTEN_BOOK, amount));
			newBook.setAuthor(oldBook.getAuthor());
			newBook.setTitle(oldBook.getTitle());
			newBook.setPages(oldBook.getPages());
			
			// addItem returns the stacks that did not fit, and each one refunds price times its
			// count. For example, 2 leftover copies at a price of 100 return 200.
			for (ItemStack left : player.getInventory().addItem(newBook.getItemStack()).values()){
				player.sendMessage("§9[CopyBook] §cYour inventory is full.");
				if (economy != null){
					economy.depositPlayer(player.getName(), price * left.getAmount());
				}
			}
			
			return true;
		}
		return false;
	}
	
	private boolean setupEconomy() {
		
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		return (economy != null);
	}
	
	private void LoadConfig(){
		saveDefaultConfig();
		FileConfiguration config = this.getConfig();
		price = config.getDouble("price" , 100.0);
		List<String>list = config.getStringList("ignoreAuthors");
		if (list != null){
			ignoreAuthors.clear();
			for (String item :list){
				ignoreAuthors.put(item.toLowerCase(), null);
			}
		}
	}
}
