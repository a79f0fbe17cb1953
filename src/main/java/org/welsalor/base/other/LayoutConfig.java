/*
 * Mutable record of layout settings for one entry: time span, size, spacing, colour, order, grid
 * row and column, and visibility flags. It holds no logic.
 */
package org.welsalor.base.other;

public class LayoutConfig {

	public long id;
	public long startTime;
	public long endTime;
	public int width;
	public boolean visible;
	public int gap;
	public int paddingTop;
	public int paddingBottom;
	public String title;
	public String subtitle;
	public int height;
	public int overlap;
	public int sortOrder;
	public int color;
	public long lastUpdateTime;
	public boolean enabled;
	public int row;
	public int column;

}
