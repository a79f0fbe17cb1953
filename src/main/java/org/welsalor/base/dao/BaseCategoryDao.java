/*
 * Manages categories in the t_category table; each row has a module, a name, a parent id (pid) and
 * a 1-based list position. add appends a category at the highest position plus one. updatePosition
 * shifts the rows between the old and new places so the order stays intact after a move. add,
 * updateName, updatePosition and delete send a broadcast action once their change is written. For
 * sync, interceptAddColumn writes pid out as a sync id or a name, and interceptInsertColumn turns
 * it back into a local id. restoreTableRelateId remaps pid after a restore.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AdsConfig;

public class BaseCategoryDao extends BaseDao{
	private BaseCategoryDao(){
		// t_category is not part of every app's schema; create it on first use
		if( !isTableExist("t_category") ) {
			createCategoryTable(getDbForUpdate());
		}
	}

	private static BaseCategoryDao me;
	
	private CategoryInfo cursorToObject( Cursor c){
		CategoryInfo ci = null;
		if ( c != null && c.moveToNext() ){
			ci = fromCursor(c);
		}
		if ( c != null ){
			c.close();
		}
		return ci;
	}
	
	private List<CategoryInfo> cursorToObjects( Cursor c){
		List<CategoryInfo> cis = new ArrayList<CategoryInfo>();
		while ( c != null && c.moveToNext() ){
			CategoryInfo ci = fromCursor(c);
			cis.add( ci );
		}
		if ( c != null ){
			c.close();
		}
		return cis;
	}
	
	/**
	 * Reads id at 0 and name at 1, which matches the projection of getAll(module); getAllList
	 * relies on that.
	 */
	private CategoryInfo fromCursor( Cursor c ){
		CategoryInfo ci = new CategoryInfo();
		ci.id = c.getLong(0);
		ci.name = c.getString(1);
		return ci;
	}
	
	public static BaseCategoryDao me() {
		if ( me == null ){
			me = new BaseCategoryDao();
		}
		return me;
	}
	
	public long add( int module, long pid, CharSequence name ){
		ContentValues cv = new ContentValues();
		cv.put( "module", module );
		cv.put( "name" , name.toString() );
		cv.put( "pid", pid );
		// getMaxPosition starts at 0 when it reads nothing, so the first category lands at
		// position 1. Later categories go to the end of the list.
		cv.put( "position", getMaxPosition() + 1);
		long id = insert( cv );
		sendBroadcast( "org.welsalor.base.ACTION_CATEGORY_ADD" );
		return id;
	}
	public long add( int module, CharSequence name ){
		// Without a parent, pid is stored as -1.
		return add( module, -1, name );
	}
	
	public Cursor getAll( int module ){
		// _id last: the list's CursorAdapter needs it; callers read id and name at 0 and 1
		return query( new String[]{ "id", "name", "_id" }, "module=?", new String[]{ "" + module}, "position asc ");
	}
	
	public List<CategoryInfo> getAllList( int module ){
		return cursorToObjects( getAll(module));
	}

	public Cursor getByName(int module, String name ){
		return query( AdsConfig.CATEGORY_COLUMNS, "module=? and name=?", new String[]{ "" + module ,name } , null);
	}

	public Cursor getByPosition(int position ){
		return query( AdsConfig.CATEGORY_COLUMNS, "position=?", new String[]{ "" + position } , null );
	}
	
	public Cursor getAll(){
		// Covers every module, ordered by id rather than by position.
		return query( new String[]{ "id","name" }, null, null, " id asc ");
	}
	
	@Override
	public int getCount() {
		return (int) queryLong(getDbForQuery(), "select count(*) from " + this.getTableName() , null);
	}
	
	public long getIdByName( String name ){
		return queryLong(getDbForQuery(), "select id from " + getTableName() + " where name=?", new String[]{name + ""});
	}
	
	public String getName( long id ){
		return queryString( getDbForQuery(), "select name from " + getTableName() + " where id=?", new String[]{ id + "" } );
	}
	
	public int getPosition( long id ){
		return (int) queryLong( getDbForQuery(), "select position from " + getTableName() + " where id=?", new String[]{ id + "" } );
	}
	@Override
	public void updatePosition(long id, int fromPosition,     int offsetIndex) {
		// fromPosition and offsetIndex are 0-based list indexes, turned here into 1-based
		// positions. Example: moving from index 4 to index 1 gives sPos 5 and tPos 2; rows at
		// positions 2..4 shift to 3..5, then the moved row is set to 2. Moving from index 1 to
		// index 4 instead shifts positions 3..5 to 2..4 and sets the row to 5.
		int sPos = fromPosition + 1;
		int tPos = offsetIndex + 1;
		if (sPos == tPos ) {
			return;
		}
		if (sPos > tPos) {
			sqlUpdate("update " + getTableName() + " set " + "position" + "=" + "position" + "+1 where " + "position" + ">=? and " + "position" + "<?",
					 new String[]{tPos + "", sPos + ""}, id);
		} else {
			sqlUpdate("update " + getTableName() + " set " + "position" + "=" + "position" + "-1 where " + "position" + ">? and " + "position" + "<=?",
					new String[]{sPos + "", tPos + ""}, id);
		}
		// The moved row is written last. Both shift ranges leave out sPos, so the moved row is
		// never shifted as well as placed.
		sqlUpdate("update " + getTableName() + " set position=? where id=?", new String[]{tPos + "", id + ""}, id);
		sendBroadcast("org.welsalor.base.ACTION_CATEGORY_UPDATE");
	}

	@Override
	protected String getTableName() {
		return "t_category";
	}
	
	@Override
	protected String getSyncTableName() {
		return "common_category";
	}
	
	public boolean hasCategories() {
		return queryLong(getDbForQuery(), "select count(*) from " + this.getTableName() , null) > 0;
	}
	
	public void updateName( long id, CharSequence name  ){
		String sql = "update " + getTableName() + " set name=? where id=?";
		sqlUpdate( sql, new String[]{ name.toString(), id +"" }, id );
		sendBroadcast( "org.welsalor.base.ACTION_CATEGORY_UPDATE" );
	}
	
	public void updateModule( long id, int module ){
		sqlUpdate( "update " + getTableName() + " set module=? where id=?" , new String[]{ module + "", id + "" }, id );
	}
	
	public void updateParentId( long id, long parentId ){
		sqlUpdate( "update " + getTableName() + " set pid=? where id=?" , new String[]{ parentId + "", id + "" }, id );
	}
	
	@Override
	public int getMaxPosition(){
		// MAX over the whole table, across all modules, so positions grow table-wide rather than
		// per module.
		Cursor c = getDbForQuery().rawQuery( "select max(position) from " + getTableName(), null );
		int maxPos = 0;
		if ( c != null && c.moveToNext() ){
			maxPos = c.getInt(0);
		}
		if ( c != null ){
			c.close();
		}
		return maxPos;
	}
	
	public int getMinPosition(){
		Cursor c = getDbForQuery().rawQuery( "select min(position) from " + getTableName(), null );
		int minPos = 0;
		if ( c != null && c.moveToNext() ){
			minPos = c.getInt(0);
		}
		if ( c != null ){
			c.close();
		}
		return minPos;
	}
	public int getModuleById(long id) {
		return (int) queryLong(getDbForQuery(), "select module from " + getTableName() + " where id=?", new String[]{id + ""});
	}
	
	public long getDefaultCategory() {
		// Returns the first category of the current page type in position order, read from column
		// 0 of getAll(module). Returns -1 when that module has no categories.
		Cursor c = getAll( AppBase.getInstance().getPageType() );
		long id = -1;
		if ( c != null && c.moveToNext() ){
			id = c.getLong(0);
		}
		if ( c != null ){
			c.close();
		}
		return id;
	}
	
	public Cursor getDuplicateNames(int module) {
		// Checks the name column within one module only.
		return this.getDuplicateNames("name", "module=" + module);
	}

	@Override
	protected boolean interceptInsertColumn(ContentValues cv, DBColumnInfo info) {
		// Handles incoming pid values. If getRealId finds a positive local id for the value, that
		// id is used. Otherwise a category with that name is used if one exists, else the value is
		// parsed as a number, or becomes 0 if parsing fails.
		if ( decodeColumn( "pid", info, cv, new ColumnDecoder() {
			@Override
			public long decode(String value) {
				long relateId = BaseCategoryDao.me().getRealId(value);
				if ( relateId > 0 ) {
					return relateId;
				}
				long nameId = BaseCategoryDao.me().getIdByName(value);
				if ( nameId > 0 ) {
					return nameId;
				}
				try {
					return Long.valueOf(value);
				} catch (Exception e) {
					return 0;
				}
			}
		}) ){
			// When decodeColumn handles the pid column, the method stops here; every other column
			// goes on to BaseDao's own handling.
			return true;
		}
		return super.interceptInsertColumn(cv, info);
	}
	
	@Override
	protected boolean interceptAddColumn(String value, DBColumnInfo columnInfo) {
		// On export, pid is written as the parent's sync id when that is positive, otherwise as
		// the parent's name. The decoder above undoes this by trying getRealId first and then
		// getIdByName.
		if ( encodeColumn( "pid", value, columnInfo, new ColumnEncoder() {
			@Override
			public String encode(long value) {
				long syncId = BaseCategoryDao.me().getSyncId( value );
				if ( syncId > 0 ) {
					return syncId + "";
				}
				return BaseCategoryDao.me().getName( value );
			}
		})) {
			return true;
		}
		return super.interceptAddColumn(value, columnInfo);
	}
	
	public Cursor queryAllExclude( long id ){
		return query( new String[]{ "id" ,"name" }, "id<>?", new String[]{ id + "" } , null );
	}

	public boolean isCategoryExisted(long id) {
		return queryLong(getDbForQuery(), "select count(*) from " + getTableName() + " where id=?", new String[]{id + ""}) > 0;
	}

	/**
	 * Takes a category id and returns that category's pid, narrowed from long to int.
	 */
	public int getParentId(long parentId) {
		return (int) queryLong(getDbForQuery(), "select pid from " + getTableName() + " where id=?", new String[]{parentId + ""});
	}
	
	public Cursor getByParent( int moduleType, long parentId ){
		return query( AdsConfig.CATEGORY_COLUMNS, "module=? and pid=?",  new String[]{ "" + moduleType, parentId + "" }, "position asc ");
	}
	
	@Override
	public void delete(long id) {
		// The broadcast goes out only after the base delete has run.
		super.delete(id);
		sendBroadcast( "org.welsalor.base.ACTION_CATEGORY_DELETE" );
	}
	@Override
	protected boolean enableSyncId() {
		return true;
	}
	
	@Override
	public void restoreTableRelateId() {
		// After the base restore, pid is remapped against this same table, because a category's
		// parent is itself a category.
		super.restoreTableRelateId();
		restoreColumnRelateId(getTableName(), getTableName(), "pid");
	}
	
}
