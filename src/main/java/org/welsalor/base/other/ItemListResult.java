/*
 * Plain data holder for a titled list of items, each with a title, link, summary, level and order.
 */
package org.welsalor.base.other;

import java.util.List;

public class ItemListResult {
	public String title;
	
	public static class Item {
		public String title;
		public String link;
		public String summary;
		public int level;
		public int order;
	}
	public List<Item> items;
}
