/*
 * Reads and writes tags in the "t_tag" table through the BaseDao helpers, with sync enabled under
 * the name "common_tag". me() creates the only instance on its first call, since the constructor
 * is private. Read methods pass the cursor from query to cursorToObjects or cursorToObject, which
 * build rows with fromCursor and close the cursor. save either renames an existing tag or appends
 * a new one after the highest position.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.AdsConfig;

public class TagDao extends BaseDao{
	public static TagDao me(){
		if(me == null){
			me = new TagDao();
		}
		return me;
	}
	
	@Override
	protected String getTableName() {
		return "t_tag";
	}
	
	@Override
	protected boolean enableSyncId() {
		return true;
	}
	
	@Override
	protected String getSyncTableName() {
		return "common_tag";
	}
	
	private static TagDao me;
	
	private TagDao(){}
	
	/**
	 * A null cursor gives an empty list. Otherwise every remaining row is mapped and the cursor is
	 * closed.
	 */
	private List<TagInfo> cursorToObjects(Cursor c){
		List<TagInfo> list = new ArrayList<TagInfo>();
		while (c != null && c.moveToNext()) {
			TagInfo item = fromCursor(c);
			list.add(item);
		}
		if (null != c) {
			c.close();
		}
		return list;
	}
	
	/**
	 * Only the first row is read. The result is null when the cursor is null or empty, and the
	 * cursor is closed either way.
	 */
	private TagInfo cursorToObject(Cursor c){
		TagInfo item = null;
		if (null != c && c.moveToNext()) {
			item = fromCursor(c);
		}
		if (null != c) {
			c.close();
		}
		return item;
	}
	
	// Columns are read by position: id, name, position, hide
	private TagInfo fromCursor(Cursor c) {
		TagInfo t = new TagInfo();
		t.id = c.getLong(0);
		t.name = c.getString(1);
		t.position = c.getInt(2);
		// Any stored value other than 1 counts as visible.
		t.hide = c.getInt(3) == 1;
		return t;
	}
	
	public TagInfo getById(long id){
		return cursorToObject(query(AdsConfig.TAG_COLUMNS, "id=?", new String[]{String.valueOf(id)}));
	}
	
	public List<TagInfo> getAll() {
		List<TagInfo> list = cursorToObjects(query(AdsConfig.TAG_COLUMNS, null, null, " position asc"));
		return list;
	}
	
	public Cursor getDuplicateNames() {
		return getDuplicateNames("name", null);
	}
	
	public List<TagInfo> getShowed() {
		List<TagInfo> list = cursorToObjects(query(AdsConfig.TAG_COLUMNS, "hide=?", new String[]{"0"}, " position asc"));
		return list;
	}
	
	public void updateVisibility(long id, boolean hide) {
		sqlUpdate("update " + getTableName() + " set hide=? where id=?", new String[]{hide?"1":"0", String.valueOf(id)}, id);
	}
	
	public long save(TagInfo tag){
		ContentValues values = new ContentValues();
		values.put("name", tag.name);
		// A positive id means an existing row, so only the name is changed and its position and
		// hide stay as they were.
		if(tag.id > 0){
			update(values, "id=?", new String[]{String.valueOf(tag.id)});
			return tag.id;
		}else{
			// A new tag goes after the current highest position, so a maximum of 4 gives it
			// position 5.
			values.put("position", getMaxPosition() + 1);
			return insert(values);
		}
	}
	
}
