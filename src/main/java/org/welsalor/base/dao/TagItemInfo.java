package org.welsalor.base.dao;

/** One t_tag_items row: tag tagId set on item itemId of module. */
public class TagItemInfo {
	public long tagId;
	public long itemId;
	public int module;
}
