/*
 * Stores links between tags and items in "t_tag_items", where each row holds tagId, itemId and
 * module. me() creates the one instance lazily. Reads map rows through fromCursor and close the
 * cursor. During sync, interceptAddColumn replaces local tagId and itemId values with sync ids,
 * looking up tags through TagDao and items through AppBase for the current page type.
 * interceptInsertColumn maps incoming values back to local ids. getItemsQuery builds a SQL
 * subquery that other queries can embed.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;

public class TagItemsDao extends BaseDao{
	public static TagItemsDao me(){
		if(me == null){
			me = new TagItemsDao();
		}
		return me;
	}
	
	@Override
	protected String getTableName() {
		return "t_tag_items";
	}
	
	@Override
	protected String getSyncTableName() {
		return "common_tag_items";
	}
	
	private static TagItemsDao me;
	
	private TagItemsDao(){}
	
	/**
	 * A null cursor gives an empty list. Otherwise every row is mapped and the cursor is closed.
	 */
	private List<TagItemInfo> cursorToObjects(Cursor c){
		List<TagItemInfo> list = new ArrayList<TagItemInfo>();
		while (c != null && c.moveToNext()) {
			TagItemInfo item = fromCursor(c);
			list.add(item);
		}
		if (null != c) {
			c.close();
		}
		return list;
	}
	
	private TagItemInfo cursorToObject(Cursor c){
		TagItemInfo item = null;
		if (null != c && c.moveToNext()) {
			item = fromCursor(c);
		}
		if (null != c) {
			c.close();
		}
		return item;
	}
	
	// Columns are read by position: tagId, itemId, module
	private TagItemInfo fromCursor(Cursor c) {
		TagItemInfo t = new TagItemInfo();
		t.tagId = c.getLong(0);
		t.itemId = c.getLong(1);
		t.module = c.getInt(2);
		return t;
	}
	
	public List<TagItemInfo> getByTagName(String name) {
		// Matches by name through a subquery on t_tag, so every tag that has this name adds its
		// links.
		List<TagItemInfo> list = cursorToObjects(query(AdsConfig.TAG_ITEM_COLUMNS, "tagId in (select id from t_tag where name=?)", new String[]{name}));
		return list;
	}
	
	public boolean hasTagItems() {
		// True as soon as the table holds at least one link, whatever its tag.
		return queryLong(getDbForQuery(), "select count(*) from " + getTableName(), null) > 0;
	}
	
	/**
	 * Calls add for each tag of fromId without checking isExisted, even when toId already has that
	 * tag.
	 */
	public void copyItemTags(long fromId, long toId, int module) {
		for(long id : getItemTags(fromId)) {
			add(id, toId, module);
		}
	}
	
	public boolean isExisted(long tagId, long itemId) {
		return queryLong(getDbForQuery(), "select count(*) from " + getTableName() + " where tagId=? and itemId=?", new String[]{String.valueOf(tagId), String.valueOf(itemId)}) > 0;
	}
	
	/**
	 * Reads the tagId column directly instead of through TAG_ITEM_COLUMNS, and closes the cursor
	 * once all rows are read.
	 */
	public List<Long> getItemTags(long itemId){
		Cursor c = getDbForQuery().rawQuery("select tagId from " + getTableName() + " where itemId=?", new String[]{String.valueOf(itemId)});
		List<Long> list = new ArrayList<Long>();
		while (c != null && c.moveToNext()) {
			list.add(c.getLong(0));
		}
		if (null != c) {
			c.close();
		}
		return list;
	}
	
	/**
	 * Inserts without checking isExisted first.
	 */
	public void add(long tagId, long itemId, int module) {
		ContentValues values = new ContentValues();
		values.put("tagId", tagId);
		values.put("itemId", itemId);
		values.put("module", module);
		insert(values);
	}
	
	public void delete(long tagId, long itemId) {
		delete("tagId=? and itemId=?", new String[]{String.valueOf(tagId), String.valueOf(itemId)});
	}
	
	public void transferTagId(long tagId, long itemId, long newTagId){
		// Moves only this one item's link. Other items linked to tagId keep it.
		getDbForUpdate().execSQL("update " + getTableName() + " set tagId=? where tagId=? and itemId=?", new String[]{String.valueOf(newTagId), String.valueOf(tagId), String.valueOf(itemId)});
	}
	
	// Builds a subquery selecting the items linked to any of the given tags
	public static String getItemsQuery(List<Long> tagIds) {
		// Ids are joined as literal numbers, not as bound parameters. For [3, 7] the loop builds
		// "(3" and then "(3,7", and the closing bracket gives "(3,7)". An empty list gives "()".
		String tagSelect = null;
		for(int i = 0; i < tagIds.size(); i ++) {
			tagSelect = (tagSelect == null ? "(" : tagSelect + ",") + tagIds.get(i);
		}
		tagSelect = (tagSelect == null ? "(" : tagSelect) + ")";
		final String query = "(select itemId from t_tag_items where tagId in " + tagSelect + ")";
		return query;
	}
	
	// Related ids are encoded when a column is written and decoded again when it is inserted
	@Override
	protected boolean interceptAddColumn(String value, DBColumnInfo info) {
		if(encodeColumn("tagId", value, info, new ColumnEncoder() {
			@Override
			public String encode(long value) {
				// A local tag id is sent out as that tag's sync id, looked up by TagDao.
				return String.valueOf(TagDao.me().getSyncId(value));
			}
		})) {
			return true;
		}
		
		// itemId goes out as the item's sync id looked up for the current page type.
		if(encodeColumn("itemId", value, info, new ColumnEncoder() {
			@Override
			public String encode(long value) {
				return String.valueOf(AppBase.getInstance().getItemSyncId(getTableName(), "itemId", AppBase.getInstance().getPageType(), value));
			}
		})) {
			return true;
		}
		
		// Columns other than tagId and itemId get the default handling.
		return super.interceptAddColumn(value, info);
	}
	
	@Override
	protected boolean interceptInsertColumn(ContentValues values, DBColumnInfo info) {
		if(decodeColumn("tagId", info, values, new ColumnDecoder() {
			@Override
			public long decode(String value) {
				// An incoming tag sync id is resolved to the local tag id.
				return TagDao.me().getRealId(value);
			}
		})) {
			return true;
		}
		
		if(decodeColumn("itemId", info, values, new ColumnDecoder() {
			@Override
			public long decode(String value) {
				// Long.valueOf throws NumberFormatException when the incoming value is not
				// numeric.
				return AppBase.getInstance().getItemRealId(getTableName(), "itemId", AppBase.getInstance().getPageType(), Long.valueOf(value));
			}
		})) {
			return true;
		}
		
		return super.interceptInsertColumn(values, info);
	}
	
	@Override
	public void restoreTableRelateId() {
		super.restoreTableRelateId();
		// After the base restore, tagId values are linked again against the ids in t_tag.
		restoreColumnRelateId(getTableName(), "t_tag", "tagId");
	}
}
