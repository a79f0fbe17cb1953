/*
 * Describes one list row as an optional icon plus text, with fields for size, colour, weight,
 * spacing and margins. By default the text is size 15 and black, the icon is 32 by 32 and the gap
 * is 20. The static factories preset the text size and colour for titles, headers, captions and
 * hints.
 */
package org.welsalor.base.other;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ListItem {

	public Drawable icon;
	public String text;
	public int textSize = 15;
	public boolean bold;
	public int textColor = Color.BLACK;
	
	public int iconWidth = 32;
	public int iconHeight = 32;
	public int gap = 20;
	public int marginLeft;
	public int marginTop;
	public int marginRight;
	public int marginBottom;
	public int paddingLeft;
	public int paddingRight;
	public int maxLines;
	
	public ListItem(Drawable icon) {
		this.icon = icon;
	}
	
	public ListItem(String text) {
		this.text = text;
	}
	
	public ListItem(String text, int textSize, int color) {
		this.text = text;
		this.textSize = textSize;
		this.textColor = color;
	}
	
	public static ListItem createTitle(String title) {
		return new ListItem(title, 16, Color.BLACK);
	}
	
	/**
	 * Uses the same size and colour as createTitle.
	 */
	public static ListItem createHeader(String title) {
		return new ListItem(title, 16, Color.BLACK);
	}
	
	public static ListItem createCaption(String desc) {
		return new ListItem(desc, 12, Color.LTGRAY);
	}
	
	public static ListItem createHint(String desc) {
		return new ListItem(desc, 12, Color.parseColor("#888888"));
	}
}
