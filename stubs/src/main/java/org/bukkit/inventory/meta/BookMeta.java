// Stand-in for Bukkit's BookMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class BookMeta {
	private String author;
	private String title;
	private List<String> pages = new ArrayList<String>();

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPage(int page) {
		// Bad numbers throw IndexOutOfBoundsException here, not Bukkit's IllegalArgumentException.
		return pages.get(page - 1);
	}

	public List<String> getPages() {
		return pages;
	}

	public void setPages(List<String> pages) {
		this.pages = new ArrayList<String>(pages);
	}

	public BookMeta clone() {
		BookMeta copy = new BookMeta();
		copy.setAuthor(author);
		copy.setTitle(title);
		copy.setPages(pages);
		return copy;
	}

	public String toString() {
		return "\"" + title + "\" by " + author + " " + pages;
	}
}
