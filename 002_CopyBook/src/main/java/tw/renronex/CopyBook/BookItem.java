/*
 * Reads and edits a book stack's author, title and pages through one BookMeta taken in the
 * constructor; edits stay in that meta until getItemStack writes it onto the same stack and
 * returns it.
 */
package tw.renronex.CopyBook;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class BookItem {
	private ItemStack item;
	private BookMeta meta;

	public BookItem(ItemStack item) {
		this.item = item;
		// Any meta that is not a BookMeta makes this cast throw ClassCastException.
		this.meta = (BookMeta) item.getItemMeta();
	}

	public String getAuthor() {
		return meta.getAuthor();
	}

	public String getTitle() {
		return meta.getTitle();
	}

	public List<String> getPages() {
		return meta.getPages();
	}

	public void setAuthor(String author) {
		meta.setAuthor(author);
	}

	public void setTitle(String title) {
		meta.setTitle(title);
	}

	public void setPages(List<String> pages) {
		meta.setPages(pages);
	}

	// the meta is a copy, so it is put back on the item
	public ItemStack getItemStack() {
		item.setItemMeta(meta);
		return item;
	}
}
