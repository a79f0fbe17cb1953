/*
 * Holds one tag row; TagDao never fills or saves selected.
 */
package org.welsalor.base.dao;

public class TagInfo extends BaseTagInfo{
	public long id;
	public String name;
	public int position;
	public boolean hide;
	
	public boolean selected;
}
