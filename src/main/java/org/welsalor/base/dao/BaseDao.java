/*
 * Base class for SQLite data-access objects whose tables carry four sync columns: id, uid,
 * lastUpdateTime and del. Static helpers create tables with those columns, add them to older
 * tables, and fill in owner and timestamp values in bulk. Instance methods restrict reads and
 * writes to non-deleted rows of the logged-in user through wrapSelection, and soft delete rows by
 * setting del=1. Writes stamp lastUpdateTime and then call notifyDataModified. State is static and
 * shared by every subclass: the open helper, the application context, the instance returned by
 * me(), and the registry of table DAOs. Export, import, clearing and the bulk sync initialisers
 * walk that registry, so every DAO must register before those calls. The table t_pm_product keeps
 * lastUpdateTime as epoch milliseconds, while every other table keeps a formatted time string.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.R;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.http.sync.SyncManager;
import org.welsalor.base.util.FileUriHelper;
import org.welsalor.base.util.IdGenerator;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.DateUtil;

public abstract class BaseDao {
	/**
	 * Turns a column's exported text back into a long id; decodeColumn uses it while imported rows
	 * are rebuilt.
	 */
	public static interface ColumnDecoder {
		long decode(String value);
	}
	/**
	 * Turns a numeric id into exported text; encodeColumn uses it while a row is exported.
	 */
	public static interface ColumnEncoder {
		String encode(long id);
	}
	/**
	 * Each column goes through addTableColumn, which skips columns already present, so calling
	 * this again leaves an upgraded table as it is.
	 */
	public static void addSyncTableColumn(SQLiteDatabase db, String tableName) {
		addTableColumn(db, tableName, "id", "LONG default 0");
		addTableColumn(db, tableName, "uid", "LONG default 0");
		addTableColumn(db, tableName, "lastUpdateTime", "Datetime default null");
		addTableColumn(db, tableName, "del", "del default 0");
	}
	
	/**
	 * The returned id is the value insert() hands back to callers, not the SQLite row id. uid is
	 * only put when a user is logged in; otherwise the column default of 0 applies.
	 */
	public static long addSyncValuesForInsert(String tableName, ContentValues values) {
		long time = IdGenerator.nextId();
		values.put("id", time);
		if (tableName.equalsIgnoreCase("t_pm_product")) {
			values.put("lastUpdateTime", System.currentTimeMillis());
		} else {
			values.put("lastUpdateTime", SyncManager.getLocalNowTime());
		}
		if (AppConfig.getInstance().getUser() != null) {
			values.put("uid", AppConfig.getInstance().getUser().getId());
		}
		return time;
	}

	/**
	 * The existence check is needed because ALTER TABLE ADD COLUMN fails when the column already
	 * exists.
	 */
	public static void addTableColumn(SQLiteDatabase db, String table_name,
			String columnName, String columnType) {
		if (tableHasColumn(db, table_name, columnName))
			return;
		String sql = "ALTER TABLE " + table_name + " ADD COLUMN " + columnName + " " + columnType;

		db.execSQL(sql);
	}
	
	/**
	 * syncTableColumnForCreate ends with a comma, so another column definition must follow it
	 * inside the CREATE statement.
	 */
	public static void createActionTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_action (" + 
						"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
						"type INTEGER," +
						syncTableColumnForCreate() +
						"param Text,"+
						"module INTEGER," +
						"pid Long" +
						");");
	}

	public static void createAlarmTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_alarm ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "startDateTime Long,"
				+ "endDate Long,"
				+ "endDateType INTEGER,"
				+ "repeatType INTEGER,"
				+ "repeatCount INTEGER,"
				+ "endCount INTEGER,"
				+ "endCountRemain INTEGER,"
				+ syncTableColumnForCreate() + "monthType INTEGER,"
				+ "lunar INTEGER default 0,"
				+ "dayInterval INTEGER default 0,"
				+ "weeks Text," + "summary Text" + ");");
	}

	public static void createCategoryTable(SQLiteDatabase database) {
		database
				.execSQL("Create Table t_category ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "position INTEGER,"
						+ "syncId INTEGER default -1,"
						+ "module INTEGER,"
						+ "type INTEGER,"
						+ "pid Long,"
						+ syncTableColumnForCreate()
						+ "name Text"
						+ ");");
	}

	public static void createConfigTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_config ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "name Text,"
				+ "type INTEGER," + syncTableColumnForCreate() + "value Text"
				+ ");");
	}

	/**
	 * Seeds three preset rows: day 0 at 12:00, day 1 at 21:00 and day 2 at 9:00, with names taken
	 * from string resources. The rows go in through the given handle after addSyncValuesForInsert,
	 * so each gets an id, lastUpdateTime and uid, but no data-modified notification is sent.
	 */
	public static void createDateimeTable(Context context, SQLiteDatabase db) {
		db.execSQL("Create Table t_datetime ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "dtName Text,"
				+ "dtDay INTEGER," + syncTableColumnForCreate() + "dtHour INTEGER,"
				+ "dtMinute INTEGER" + ");");
		ContentValues values = new ContentValues();
		values.put("dtDay", 0);
		values.put("dtName", context.getString(R.string.default_date_1));
		values.put("dtHour", 12);
		values.put("dtMinute", 0);
		BaseDao.addSyncValuesForInsert("t_datetime", values);
		db.insert("t_datetime", null, values);

		values = new ContentValues();
		values.put("dtDay", 1);
		values.put("dtName", context.getString(R.string.default_date_2));
		values.put("dtHour", 21);
		values.put("dtMinute", 0);
		BaseDao.addSyncValuesForInsert("t_datetime", values);
		db.insert("t_datetime", null, values);

		values = new ContentValues();
		values.put("dtDay", 2);
		values.put("dtName", context.getString(R.string.default_date_3));
		values.put("dtHour", 9);
		values.put("dtMinute", 0);
		BaseDao.addSyncValuesForInsert("t_datetime", values);
		db.insert("t_datetime", null, values);
	}

	/**
	 * t_feedback has no _id column, so initSyncId skips it and insertRow-style lookups by _id do
	 * not apply.
	 */
	public static void createFeedbackTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_feedback (" + "serverId Long,"
				+ "appId Long," + "appName Text," + "deviceId Text,"
				+ "dateTime Text," + "model Text," + syncTableColumnForCreate()
				+ "isReply Integer," + "version Integer,"
				+ "hasRead Integer," + "mesage Text" + ");");
	}

	public static void createLogFilterTable(SQLiteDatabase database) {
		String sql = "Create Table t_log_filter (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ syncTableColumnForCreate() + "logClass Text,"
						+ "logEnable INTEGER default 1" + ");";
		database.execSQL(sql);
	}

	public static void createLogTable(SQLiteDatabase database) {
		String sql = "Create Table t_log (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "logTime Long,"
						+ "logLevel INTEGER default 0,"
						+ "logContent Text,"
						+ syncTableColumnForCreate()
						+ "logClass Text"
						+ ");";
		database.execSQL(sql);
	}
	/**
	 * Debug output is gated by the static logIt flag, which starts as true and applies to all
	 * DAOs.
	 */
	protected void log(String msg) {
		if (!logIt) {
			return;
		}
		Log.d("CFJ", msg);
	}

	public static void createLogTables(SQLiteDatabase dbForUpdate) {
		// The flag makes this a one-time attempt; a failure such as an existing table is swallowed
		// and the flag is still set. Outside debug or sync mode the flag stays unset and the check
		// repeats next time.
		// The flag is kept in prefs: this runs inside onCreate, where t_config cannot be read yet.
		if (AppConfig.getInstance().getBooleanPrefDefaultFalse("log_table_created")) {
			return;
		}
		// The log tables are only created in debug mode or when sync is enabled.
		if( AppBase.getInstance().isDebugMode() || AppConfig.getInstance().isSyncEnabled() ) {
			try {
				createLogTable(dbForUpdate);
				createLogFilterTable(dbForUpdate);
			} catch (Exception e) {
			}
			AppConfig.getInstance().putBooleanPref("log_table_created", true);
		}
	}

	public static void createMediaTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_media (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "name Text,"
				+ "path Text,"
				+ "type INTEGER,"
				+ syncTableColumnForCreate()
				+ "module INTEGER,"
				+ "pid Long"
				+ ");");
	}

	public static void createRingtoneTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_ringtone (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "title Text," + "streamType INTEGER,"
				+ syncTableColumnForCreate()
				+ "ringtoneType INTEGER," + "uri Text" + ");");
	}

	public static void createSchemaTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_schema ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "name Text,"
				+ "uri Text," + syncTableColumnForCreate() + "position Integer" + ");");
	}

	public static void createTagItemsTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_tag_items ("
				+ "tagId Long ," + "itemId Long,"
				+ syncTableColumnForCreate()
				+ "module INTEGER"
				+ ");");
	}

	public static void createTagTable(SQLiteDatabase database) {
		database.execSQL("Create Table t_tag ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "name Text,"
				+ "syncId INTEGER default -1,"
				+ "hide INTEGER default 0,"
				+ syncTableColumnForCreate() + "position INTEGER" + ");");
	}

	/**
	 * Only rows whose lastUpdateTime is null are filled, so rows that already carry a time keep
	 * it. The given time is shifted by the server time difference: e.g. t_pm_product gets the
	 * shifted millisecond number, and other tables get it as a quoted formatted date.
	 */
	public static void initSyncLastUpdateDate(SQLiteDatabase db,
			String tableName, long lastUpdateTime) {
		db.execSQL(tableName.equalsIgnoreCase("t_pm_product") ? 
				"UPDATE " + tableName + " set " + "lastUpdateTime" + "="
						+ AppConfig.getInstance().addServerTimeDiff(lastUpdateTime) 
						+ " where " + "lastUpdateTime" + " is null"
				: "UPDATE " + tableName + " set " + "lastUpdateTime" + "='"
				+ DateUtil.formatDate(AppConfig.getInstance().addServerTimeDiff(lastUpdateTime)) 
				+ "' where " + "lastUpdateTime" + " is null");
	}
	/**
	 * Rows without an owner, meaning a uid that is null or less than or equal to 0, are given the
	 * uid; rows that already have an owner keep theirs.
	 */
	public static void initSyncUid(SQLiteDatabase db, String tableName, long uid) {
		db.execSQL("UPDATE " + tableName + " set uid=" + uid  + 
								" where uid is null or uid<=0");
	}

	/**
	 * Rebuilds ContentValues from one imported row. The cursor over the whole table is used only
	 * to check that each named column exists; unknown names are logged and dropped. insert() later
	 * overwrites id, lastUpdateTime and uid with fresh values, so the imported ones for those
	 * columns do not survive.
	 */
	private void insertRow(DBRowInfo row) {
		if( row == null ) {
			return;
		}
		if( row.columns == null ) {
			return;
		}
		if( row.columns.size() == 0 ) {
			return;
		}
		ContentValues values = new ContentValues();
		Cursor c = rawQueryAll();
		// module of the row, 0 when missing or not a number
		int pageType = 0;
		// The module value is found first so that interceptInsertColumn sees the row's page type
		// for every column, whatever the column order.
		for( int j = 0; j < row.columns.size(); j++ ) {
			if( row.columns.get(j).name.equalsIgnoreCase("module") ) {
				try {
					pageType = Integer.valueOf(row.columns.get(j).value);
				} catch (Exception e) {
				}
				break;
			}
		}
		for( int j = 0; j < row.columns.size(); j++ ) {
			DBColumnInfo column = row.columns.get(j);
			int index = c.getColumnIndex(column.name);
			if( index < 0 ) {
				CommonUtils.logError(this, column.name + " not exist");
			} else {
				if( interceptInsertColumn(pageType, values, column) ) {
					// value already handled by the subclass
				} else {
					// Empty and "null" strings are skipped, so those columns get their table
					// defaults.
					if( TextUtils.isEmpty(column.value) || "null".equalsIgnoreCase(column.value) ) {
						continue;
					}
					values.put(column.name, column.value);
				}
			}
		}
		// addSyncId is false, so syncId is not copied from the new _id for imported rows.
		insert(values, false);
		if( c != null ) {
			c.close();
		}
	}
	protected static long queryLong(SQLiteDatabase db, String sql,
			String[] selectionArgs) {
		return queryLong(db, sql, selectionArgs, true);
	}

	/**
	 * With wrap set, the del/uid filter is appended using the where-aware form, so the SQL may be
	 * a full statement with or without a where clause. Any failure returns -1, and longForQuery
	 * also fails when no row matches, so callers cannot tell an empty result from an error. Errors
	 * mentioning t_log are not logged.
	 */
	protected static long queryLong(SQLiteDatabase db, String sql,
			String[] selectionArgs, boolean wrap) {
		try {
			if (wrap) {
				sql = wrapSelection(sql, true);
			}
			return DatabaseUtils.longForQuery(db, sql, selectionArgs);
		} catch (Exception e) {
			if (e.getLocalizedMessage() != null && !e.getLocalizedMessage().contains("t_log")) {
				CommonUtils.logDebugWithThrowable("Error query long " + e.getMessage(), e);
				e.printStackTrace();
			}
		}
		return -1;
	}
	/**
	 * Throws until a subclass has stored itself in instanceSuper.
	 */
	public static BaseDao me() {
		if( instanceSuper == null ) {
			throw new RuntimeException("BaseDao instance not set!!!");
		}
		return instanceSuper;
	}
	/**
	 * Wraps with hasWhere false, so the SQL must already end inside a where clause: e.g. "select
	 * name from t where a=1" becomes "... where a=1 and del=0 ...". Returns null on any failure,
	 * including no matching row.
	 */
	protected static String queryString(SQLiteDatabase db, String sql,
			String[] selectionArgs) {
		try {
			String str = DatabaseUtils.stringForQuery(db, wrapSelection(sql),
					selectionArgs);
			return str;
		} catch (Exception e) {
			Log.d(AppBase.getInstance().getLogTag(),
					"Error query string " + e.getLocalizedMessage());
		}
		return null;
	}

	/**
	 * The trailing comma lets the string sit in the middle of a CREATE column list.
	 */
	public static String syncTableColumnForCreate() {
		String syncColumn = "id Long default 0," + "uid Long default 0,"
				+ "lastUpdateTime Datetime default null," + "del Integer default 0,";
		return syncColumn;
	}

	public static String syncTableColumnForCreateNoLastUpdateTime() {
		String syncColumn = "id Long default 0," + "uid Long default 0,"
				+ "del Integer default 0,";
		return syncColumn;
	}

	/**
	 * Runs select * only to read the column names from the cursor; the rows themselves are not
	 * read.
	 */
	public static boolean tableHasColumn(SQLiteDatabase db, String table_name,
			String columnName) {
		Cursor cursor = null;
		int index = -1;
		cursor = db.rawQuery("select * from " + table_name, null);
		if (cursor != null) {
			index = cursor.getColumnIndex(columnName);
			cursor.close();
		}
		return index != -1;
	}

	/**
	 * Unlike initSyncLastUpdateDate, this overwrites lastUpdateTime on every row, not just the
	 * null ones.
	 */
	public static void updateSyncLastUpdateDate(SQLiteDatabase db,
			String tableName, long lastUpdateTime) {
		db.execSQL(tableName.equalsIgnoreCase("t_pm_product") ?
				"UPDATE " + tableName + " set " + "lastUpdateTime" + "="
						+ AppConfig.getInstance().addServerTimeDiff(lastUpdateTime) 
				: "UPDATE " + tableName + " set " + "lastUpdateTime" + "='"
				+ DateUtil.formatDate(AppConfig.getInstance().addServerTimeDiff(lastUpdateTime))
				+ "'");
	}

	protected static String wrapSelection(String sql) {
		return wrapSelection(sql, false);
	}
	// limits the selection to rows not deleted and, when logged in, owned by the current user
	protected static String wrapSelection(String sql, boolean hasWhere) {
		String uidStr = "del=0 ";
		if( AppConfig.getInstance().getUser() != null ) {
			uidStr = "del=0  and uid=" + AppConfig.getInstance().getUser().getId(); 
		}
		// Without hasWhere, the SQL is a bare condition or empty: e.g. "name=?" with user 7
		// becomes "name=? and del=0  and uid=7", and null becomes only the filter. With hasWhere,
		// it is a full statement, and the choice between " and " and " where " is a case-sensitive
		// substring test for "where".
		if( !hasWhere ) {
			if( TextUtils.isEmpty(sql) ) {
				sql = uidStr;
			} else {
				sql = sql + " and " + uidStr;
			}
		} else {
			if( !TextUtils.isEmpty(sql) ) {
				if( sql.contains("where") ) {
					sql = sql + " and " + uidStr;
				} else {
					sql = sql + " where " + uidStr;
				}
			} else {
				sql = " where " + uidStr;
			}
		}
		return sql;
	}
	/**
	 * Receivers read the row id from the "_id_" extra.
	 */
	protected void sendBroadcast(String action, long id) {
		Intent intent = new Intent(action);
		intent.putExtra("_id_", id);
		BaseDao.appContext.sendBroadcast(intent);
	}
	protected static Map<String, List<DBColumnMeta>> tableMetaMap = new LinkedHashMap<String, List<DBColumnMeta>>();
	/**
	 * One open helper is shared by every DAO subclass, and all database handles come from it.
	 */
	protected static DatabaseHelper dbHelper;
	
	protected static Context appContext;
	
	/**
	 * Returned by me(); it is also the receiver of bulk operations that walk tableDao.
	 */
	protected static BaseDao instanceSuper;
	/**
	 * Registered DAOs kept in registration order. Export, import, clearing and the bulk sync
	 * initialisers iterate this list.
	 */
	protected static List<BaseDao> tableDao;
	protected static boolean logIt = true;
	/**
	 * Adds the title under the "_title_" extra next to the id.
	 */
	protected void sendBroadcast(String action, long id, String title) {
		Intent intent = new Intent(action);
		intent.putExtra("_id_", id);
		intent.putExtra("_title_", title);
		BaseDao.appContext.sendBroadcast(intent);
	}
	
	/**
	 * Adds syncId with default -1 when missing, then copies _id into syncId for every row,
	 * overwriting any earlier values.
	 */
	protected void addSyncIdForTable(SQLiteDatabase db, String tableName) {
		if( !tableHasColumn(db, tableName, "syncId") ) {
			db.execSQL("ALTER TABLE " + tableName + 
					" ADD COLUMN syncId Integer default -1 ");
		}
		db.execSQL("UPDATE " + tableName + " SET syncId=_id");
	}
	/**
	 * Only lastUpdateTime is touched on update; id and uid keep their stored values.
	 */
	protected void addSyncValuesForUpdate(String tableName, ContentValues values) {
		if (tableName.equalsIgnoreCase("t_pm_product")) {
			values.put("lastUpdateTime", System.currentTimeMillis());
		} else {
			values.put("lastUpdateTime", SyncManager.getLocalNowTime());
		}
	}

	/**
	 * Derives sortable integer date keys in the default time zone. Month and day are zero-padded,
	 * so month 3 and day 5 give monthValue = year*100+3 and dayValue = year*10000+305.
	 */
	protected void addTimeValue(ContentValues values, long time) {
		Calendar dd = Calendar.getInstance();
		dd.setTimeInMillis(time);
		int year = dd.get(Calendar.YEAR);
		values.put("yearValue", year);
		int month = dd.get(Calendar.MONTH) + 1;
		int day = dd.get(Calendar.DAY_OF_MONTH);
		String sMonth = year + ""
				+ ((month < 10) ? "0" + month : month);
		values.put("monthValue", Integer.valueOf(sMonth));
		values.put("dayValue", Integer.valueOf(sMonth
				+ ((day < 10) ? "0" + day : day)));
	}

	/**
	 * Runs only when no row has a positive syncId. hasSyncId also reports false when its query
	 * fails, because queryLong then returns -1.
	 */
	public void checkSyncId() {
		if( hasSyncId() ) {
			return;
		}
		getDbForUpdate().execSQL("UPDATE " + getTableName() + " SET syncId=_id");
	}

	/**
	 * Soft-deletes every row of every registered table through deleteAll, including other users'
	 * rows, since deleteAll passes no where clause.
	 */
	public void clearDatabase() {
		if (tableDao != null) {
			for (int i = 0; i < tableDao.size(); i++) {
				BaseDao dao = tableDao.get(i);
				dao.deleteAll();
			}
		}
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Copies the database file to the root of external storage; an IOException is ignored.
	 */
	public void copyToSDCard() {
		File dbFile = appContext.getDatabasePath(getDbName());
		try {
			FileUriHelper.copyFile(dbFile, Environment
					.getExternalStorageDirectory());
		} catch (IOException e) {
		}
	}

	/**
	 * Unlike the static version, this checks sqlite_master each time and creates only the tables
	 * that do not exist yet.
	 */
	public void createLogTables() {
		enureInit();
		if( !isTableExist("t_log") ) {
			createLogTable(getDbForUpdate());
		}
		if( !isTableExist("t_log_filter") ) {
			createLogFilterTable(getDbForUpdate());
		}
	}

	/**
	 * Frees the slot before every other row: e.g. positions 0,1,2 become 1,2,3 and 0 is returned;
	 * with a lowest position of 3 the rows shift to 4 and up, and 3 is returned. An empty table
	 * gives min() null, which getInt reads as 0. A negative minimum returns 0. The shift ignores
	 * del and uid.
	 */
	public int createMinPosition() {
		Cursor c = getDbForQuery().rawQuery("select min(position) from " + getTableName(), null);
		int minPosition = 0;
		if( c != null && c.moveToNext() ) {
			minPosition = c.getInt(0);
		}
		if( c != null ) {
			c.close();
		}
		String sql = "update " + getTableName() + " set position=position+1";
		sqlUpdate(sql, -1);
		if( minPosition < 0 ) {
			return 0;
		}
		
		return minPosition;
	}

	/**
	 * Returns whether the name matched, so a subclass can chain several decodeColumn calls inside
	 * interceptInsertColumn and stop at the first hit.
	 */
	protected boolean decodeColumn(String columnName, DBColumnInfo dbColumnInfo,
			ContentValues values, ColumnDecoder decorder) {
		boolean is = dbColumnInfo.name.equalsIgnoreCase(columnName);
		if( is ) {
			values.put(columnName, decorder.decode(dbColumnInfo.value));
		}
		return is;
	}
	
	/**
	 * Soft delete by sync id with no uid filter. Passing the id to sqlUpdate stamps that row's
	 * lastUpdateTime afterwards.
	 */
	public void delete(long id) {
		sqlUpdate("update " + getTableName() + " set del=1 where id=" + id, id);
	}

	/**
	 * lastUpdateTime is set in the same statement as del=1. With a where clause, the clause is
	 * joined with the del/uid filter, so only the current user's live rows are hit. With null,
	 * every row of the table is marked and bindArgs are not used.
	 */
	public void delete(String where, String[] bindArgs) {
		String sql;
		if (getTableName().equalsIgnoreCase("t_pm_product")) {
			if (where != null) {
				sql = "update " + getTableName() + " set " + "del"
						+ "=1, " + "lastUpdateTime" + "="
						+ System.currentTimeMillis() + " where "
						+ wrapSelection(where);
			} else {
				sql = "update " + getTableName() + " set " + "del"
						+ "=1," + "lastUpdateTime" + "="
						+ System.currentTimeMillis();
			}
		} else {
			if (where != null) {
				sql = "update " + getTableName() + " set " + "del"
						+ "=1, " + "lastUpdateTime" + "='"
						+ SyncManager.getLocalNowTime() + "' where "
						+ wrapSelection(where);
			} else {
				sql = "update " + getTableName() + " set " + "del"
				+ "=1," + "lastUpdateTime" + "='"
				+ SyncManager.getLocalNowTime() + "'";
			}
		}
		
		if (where != null) {
			sqlUpdate(sql, bindArgs, -1);
		} else {
			sqlUpdate(sql, -1);
		}
	}

	
	public void deleteAll() {
		delete(null, null);
	}

	/**
	 * Hook: returning false keeps the table out of AppBase's sync table registration in
	 * registerTableDao.
	 */
	protected boolean enableOnlineSync() {
		return true;
	}
	/**
	 * Hook used by insert(values): returning true makes each new row's syncId equal its row id.
	 */
	protected boolean enableSyncId() {
		return false;
	}

	/**
	 * For a matching non-empty value, the value is parsed as a long, which throws on non-numeric
	 * text. Non-negative ids become type 2 with the encoded text. A negative id still returns true
	 * but leaves the field's type and value as they were.
	 */
	protected boolean encodeColumn(String columnName,
			String value, DBColumnInfo dbColumnInfo, ColumnEncoder encoder) {
		boolean is = dbColumnInfo.name.equalsIgnoreCase(columnName) && !TextUtils.isEmpty(value);
		if (is) {
			Long id = Long.valueOf(value);
			if (id >= 0) {
				dbColumnInfo.type = 2;
				dbColumnInfo.value = encoder.encode(id);
			}
		}
		return is;
	}

	

	/**
	 * Opening the writable database forces the lazy helper setup in getDbForUpdate.
	 */
	public void enureInit() {
		getDbForUpdate();
	}

	/**
	 * Reads every row of each registered table through rawQueryAll, including soft-deleted rows
	 * and other users' rows. Unless the DAO intercepts a column, its value is kept as text with
	 * type code 5 for long, 4 for date or 2 for text, as reported by the subclass hooks. The page
	 * type comes from the row's module column when the table has one, and otherwise from the app.
	 */
	public DBDatabaseInfo exportDatabase() {
		DBDatabaseInfo db = new DBDatabaseInfo();
		db.name = getDbName();
		db.tables = new ArrayList<DBTableInfo>();
		if (tableDao != null) {
			for (int i = 0; i < tableDao.size(); i++) {
				BaseDao dao = tableDao.get(i);
				DBTableInfo table = new DBTableInfo();
				table.name = dao.getTableName();
				table.rows = new ArrayList<DBRowInfo>();

				Cursor c = dao.rawQueryAll();
				while (true) {
					if (c != null && c.moveToNext()) {
						int colIndex = c.getColumnIndex("module");
						int pageType = AppBase.getInstance().getPageType();
						if( colIndex >= 0 ) {
							pageType = c.getInt(colIndex);
						}
						int columnCount = c.getColumnCount();
						DBRowInfo row = new DBRowInfo();
						row.columns = new ArrayList<DBColumnInfo>(columnCount);
						for (int j = 0; j < columnCount; j++) {
							DBColumnInfo field = new DBColumnInfo();
							field.name = c.getColumnName(j);
							String value = c.getString(j);
							if( dao.interceptAddColumn(pageType, value, field) ) {
								// value already set by the subclass
							} else {
								field.type = isLongTypeColumn(field.name) ? 5 : (
										isDateTypeColumn(field.name) ? 4 : 2);
								field.value = value;
							}
							row.columns.add(field);
						}
						table.rows.add(row);
					} else {
						break;
					}
				}
				if (c != null)
					c.close();
				db.tables.add(table);
			}
		}
		return db;
	}

	public String generateMySQLCreateStatement() {
		StringBuilder ss = new StringBuilder();
		for (BaseDao dao : tableDao) {
			ss.append("CREATE TABLE `").append(dao.getTableName())
					.append("` (").append("\n");
			ss
					.append(
							" `uid` bigint(32) unsigned NOT NULL,")
					.append("\n");
			ss.append(" `lastUpdateTime` datetime NOT NULL,").append("\n");
			ss.append(" `id` bigint(32) NOT NULL,").append("\n");
			ss.append(" `del` tinyint(4) DEFAULT '0',").append("\n");
			List<DBColumnMeta> metaList = getTableColumnMeta(dao
					.getTableName());
			for (DBColumnMeta meta : metaList) {
				String columnName = meta.name;
				if (columnName.equalsIgnoreCase("_id")) {
					continue;
				}
				if (columnName.equalsIgnoreCase("id")) {
					continue;
				}
				if (columnName.equalsIgnoreCase("uid")) {
					continue;
				}
				if (columnName.equalsIgnoreCase("del")) {
					continue;
				}
				if (columnName.equalsIgnoreCase("lastUpdateTime")) {
					continue;
				}
				ss.append("`").append(columnName).append("`");
				switch (meta.type) {
				case 2:
					ss.append(" varchar(64) DEFAULT NULL,").append("\n");
					break;
				case 5:
					ss.append(" bigint(32) DEFAULT NULL,").append("\n");
					break;
				case 4:
					ss.append(" datetime DEFAULT NULL,").append("\n");
					break;
				case 1:
					ss.append(" int(8) DEFAULT NULL,").append("\n");
					break;
				case 3:
					ss.append(" float DEFAULT NULL,").append("\n");
					break;
				}

			}
			ss.append(" PRIMARY KEY (`id`)").append("\n");
			ss.append(")").append("\n\n");
		}

		return ss.toString();
	}

	/**
	 * Returns the cached type code for the column, or -1 when the table has no such column.
	 */
	public int getColumnType(String table, String name) {
		List<DBColumnMeta> metaList = getTableColumnMeta(table);
		for (DBColumnMeta meta : metaList) {
			String columnName = meta.getName();
			if( columnName.equalsIgnoreCase(name) ) {
				return meta.getType();
			}
		}
		return -1;
	}
	
	/**
	 * Counts only the current user's non-deleted rows, because queryLong wraps the SQL; an error
	 * yields -1.
	 */
	public int getCount() {
		long v = queryLong(this.getDbForQuery(), "select count(" + "id"
				+ ") from " + getTableName(), 
				null);
		return (int) v;
	}

	/**
	 * With no helper yet, calls init with the saved context. The base internalInit only stores the
	 * context, so creating the helper depends on the subclass.
	 */
	protected SQLiteDatabase getDbForQuery() {
		if (dbHelper == null) {
			init(appContext, false);
		}
		return dbHelper.getReadableDatabase();
	}

	protected SQLiteDatabase getDbForUpdate() {
		if (dbHelper == null) {
			init(appContext, false);
		}
		return dbHelper.getWritableDatabase();
	}
	/**
	 * Defaults to null; copyToSDCard and exportDatabase use the subclass's name.
	 */
	public String getDbName() {
		return null;
	}
	protected String getDebugText(long id) {
		return "";
	}
	/**
	 * The del/uid filter is applied before "group by" is appended, so the filter lands in the
	 * where clause and not after the grouping. e.g. column "name" returns one row per name
	 * occurring more than once, with its count in cnt. The caller must close the cursor.
	 */
	public Cursor getDuplicateNames(String column, String addedWhere) {
		StringBuffer sql = new StringBuffer();
		sql.append("select ").append(column).append(", count(id) as cnt ");
		sql.append(" from ").append(getTableName());
		if (!TextUtils.isEmpty(addedWhere)) {
			sql.append(" where ").append(addedWhere);
		}
		String wrapped = wrapSelection(sql.toString(), true);
		wrapped += "  group by " + column + " having cnt > 1";
		return getDbForQuery().rawQuery(wrapped, null);
	}

	/**
	 * Reads max(position) across all rows, ignoring del and uid; an empty table yields 0.
	 */
	public int getMaxPosition() {
		Cursor c = getDbForQuery().rawQuery("select max(position) from " + getTableName(), null);
		int maxPosition = 0;
		if( c != null && c.moveToNext() ) {
			maxPosition = c.getInt(0);
		}
		if( c != null ) {
			c.close();
		}
		return maxPosition;
	}

	/**
	 * Maps a syncId back to _id among the current user's live rows; returns -1 when there is no
	 * match.
	 */
	public long getRealId(long syncId) {
		String sql = "select _id from " + getTableName() + " where syncId=?";
		long v = queryLong(getDbForQuery(), sql, new String[] {
				String.valueOf(syncId) });
		return v;
	}
	public long getRealId(String syncId) {
		try {
			Long.valueOf(syncId);
		} catch (Exception e) {
		}
		String sql = "select _id from " + getTableName() + " where syncId=?";
		long v = queryLong(getDbForQuery(), sql, new String[] {
				String.valueOf(syncId) });
		return v;
	}

	/**
	 * Reads score by sync id; a missing row gives -1 after the cast.
	 */
	public int getScore(long id) {
		String sql = "select score from " + getTableName()
				+ " where id=?";
		long v = queryLong(getDbForQuery(), sql, new String[] {
				String.valueOf(id) });
		return (int) v;
	}
	protected int getSubject() {
		return 0;
	}

	public long getSyncId(long id) {
		// callers pass the row's id column (the key all app code uses)
		String sql = "select syncId from " + getTableName() + " where id=?";
		long v = queryLong(getDbForQuery(), sql, new String[] {
				String.valueOf(id) });
		return v;
	}

	/**
	 * Name under which registerTableDao registers this table with AppBase for online sync.
	 */
	protected abstract String getSyncTableName();
	/**
	 * Declared types are matched case-insensitively, so "Datetime" gives 7. Any unrecognised
	 * declared type, such as the "del" type added by addSyncTableColumn, falls back to 2. The
	 * first result for a table is cached in tableMetaMap.
	 */
	public List<DBColumnMeta> getTableColumnMeta(String tableName) {
		if( tableMetaMap.containsKey(tableName) ) {
			return tableMetaMap.get(tableName);
		}
		List<DBColumnMeta> metas = new ArrayList<DBColumnMeta>();
		Cursor c = sqlQuery("pragma table_info(" + tableName + ")");
		while( c != null && c.moveToNext() ) {
			DBColumnMeta meta = new DBColumnMeta();
			meta.setName(c.getString(c.getColumnIndex("name")));
			String typeStr = c.getString(c.getColumnIndex("type"));
			// 1 int, 2 text, 3 real, 4 date, 5 long, 7 datetime
			int type = 2;
			if( typeStr.equalsIgnoreCase("Text") ) {
				type = 2;
			} else if( typeStr.equalsIgnoreCase("Integer") ) {
				type = 1;
			} else if( typeStr.equalsIgnoreCase("Long") ) {
				type = 5;
			} else if( typeStr.equalsIgnoreCase("Date") ) {
				type = 4;
			} else if( typeStr.equalsIgnoreCase("DateTime") ) {
				type = 7;
			} else if( typeStr.equalsIgnoreCase("Real") ) {
				type = 3;
			}
			meta.setType(type);
			metas.add(meta);
		}
		if( c != null ) {
			c.close();
		}
		tableMetaMap.put(tableName, metas);
		return metas;
	}
	protected abstract String getTableName();
	/**
	 * True when any live row of the current user has a positive syncId.
	 */
	public boolean hasSyncId() {
		return queryLong(
				getDbForQuery(),
				"select max(syncId) from " + getTableName(), null) > 0;
	}
	protected boolean ignoreDataModfied() {
		return false;
	}

	/**
	 * All writes run in one transaction on the writable handle. An early return on null input
	 * still reaches endTransaction without marking success. Imported tables are matched by name to
	 * registered DAOs; t_config is never matched, so its rows are not imported, and unmatched
	 * tables are skipped.
	 */
	public void importDatabase(DBDatabaseInfo db) {
		SQLiteDatabase sdb = getDbForUpdate();
		sdb.beginTransaction();
		try {
			if (db == null || db.tables == null)
				return;

			for (int i = 0; i < db.tables.size(); i++) {
				DBTableInfo table = db.tables.get(i);
				BaseDao dao = null;
				for (int j = 0; j < tableDao.size(); j++) {
					String tableName = tableDao.get(j).getTableName();
					if( tableName.equalsIgnoreCase("t_config") ) {
						continue;
					}
					if (tableName.equalsIgnoreCase(table.name)) {
						dao = tableDao.get(j);
						break;
					}
				}
				if (dao != null) {
					// Hard delete of every row, other users' and soft-deleted ones included,
					// before the imported rows go in. A failure rolls the whole import back.
					dao.sqlExecute("delete from " + table.getName());
	
					for( int j = 0; j < table.rows.size(); j++ ) {
						dao.insertRow(table.rows.get(j));
					}
		    }
		    }
			sdb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sdb.endTransaction();
		}
	}
	/**
	 * Stores the context before internalInit runs, so getDbForQuery and getDbForUpdate can later
	 * re-run init with it.
	 */
	public void init(Context context, boolean exitOld) {
		appContext = context;
		internalInit(context, exitOld);
	}

	/**
	 * For each registered table with both _id and id columns, gives every row whose id is 0 or
	 * less a fresh IdGenerator id, keyed by _id. The select is not wrapped, so deleted rows and
	 * other users' rows are included. updateTableRelateId then lets each DAO rewrite references
	 * that held old values.
	 */
	public void initSyncId() {
		for( BaseDao dao : tableDao ) {
			String tableName = dao.getTableName();
			List<DBColumnMeta> metas = getTableColumnMeta(tableName);
			boolean hasIdColumn = false;
			boolean has_idColumn = false;
			if( metas != null ) {
				for( DBColumnMeta meta : metas ) {
					if( meta.name.equalsIgnoreCase("_id") ) {
						has_idColumn = true;
					}
					if( meta.name.equalsIgnoreCase("id") ) {
						hasIdColumn = true;
					}
				}
			}
			if( !has_idColumn || !hasIdColumn ) {
				continue;
			}
			{
				Cursor c = sqlQuery("select id,_id from " + tableName + " where id <=0 ");
				
				while( c != null && c.moveToNext() ) {
					int index = c.getColumnIndex("_id");
					if( index < 0) {
						Log.d("CFJ", "BaseDao updateSyncId no _id column for " + tableName);
						continue;
					}
					long v = c.getLong(index);
					if( v < 0 ) {
						Log.d("CFJ", "BaseDao updateSyncId _id column no value for " + tableName);
						continue;
					}
					index = c.getColumnIndex("id");
					if( index < 0 || c.getLong(index) <= 0 ) {
						long id = IdGenerator.nextId();
						getDbForUpdate().execSQL("UPDATE " + tableName + " set id=" + id + " where _id=" + v);
					}
					
				}
			}
		}
		updateTableRelateId();
	}

	public void initSyncId(long id, long syncId) {
		//update syncId rely on _id
		getDbForUpdate().execSQL("UPDATE " + getTableName() + " SET " + "syncId" + "=? where _id=?",
				new String[]{String.valueOf(syncId), String.valueOf(id)});
	}
	
	/**
	 * Fills null lastUpdateTime values in every registered table with the current time plus the
	 * server time difference.
	 */
	public void initSyncLastUpdateDate() {
		for (BaseDao dao : tableDao) {
			initSyncLastUpdateDate(getDbForUpdate(), dao.getTableName(),
					System.currentTimeMillis());
		}
	}

	/**
	 * t_pm_product gets the server time as a number; other tables get the local now string. The
	 * row is matched by sync id.
	 */
	public void initSyncLastUpdateDate(long id) {
		if (getTableName().equalsIgnoreCase("t_pm_product")) {
			getDbForUpdate().execSQL(
					"UPDATE " + getTableName() + " set "
							+ "lastUpdateTime" + "="
							+ AppConfig.getInstance().getServerTime() + " where id=" + id);
		} else {
			getDbForUpdate().execSQL(
					"UPDATE " + getTableName() + " set "
							+ "lastUpdateTime" + "='"
							+ SyncManager.getLocalNowTime() + "' where id=" + id);
		}
	}

	/**
	 * Makes sure each registered table has the sync columns, then fills the null timestamps.
	 */
	public void initSyncLastUpdateTimeForRegisterTables(SQLiteDatabase db) {
		if (tableDao != null) {
			for (int i = 0; i < tableDao.size(); i++) {
				BaseDao dao = tableDao.get(i);
				addSyncTableColumn(db, dao.getTableName());
				initSyncLastUpdateDate(db, dao.getTableName(),
						System.currentTimeMillis());
			}
		}
	}

	/**
	 * Claims ownerless rows of every registered table for the given user and fills their null
	 * timestamps.
	 */
	public void initSyncUid(long uid) {
		for (BaseDao dao : tableDao) {
			initSyncUid(getDbForUpdate(), dao.getTableName(), uid);
			initSyncLastUpdateDate(getDbForUpdate(), dao.getTableName(),
					System.currentTimeMillis());
		}
	}

	public long insert(ContentValues values) {
		return insert(values, enableSyncId());
	}
	/**
	 * The returned value is the generated sync id, not the SQLite row id. Every insert notifies
	 * data modification unless the subclass ignores it.
	 */
	public long insert(ContentValues values, boolean addSyncId) {
		SQLiteDatabase db = getDbForUpdate();
		long v = addSyncValuesForInsert(getTableName(), values);
		long rowId = db.insert(getTableName(), null, values);
		if( addSyncId ) {
			// syncId mirrors _id (as in checkSyncId), so it is keyed by the SQLite row id
			initSyncId(rowId, rowId);
		}
		notifyDataModified();
		return v;
	}

	/**
	 * Hook used by exportDatabase: return true when the DAO has set the field's type and value
	 * itself. The default delegates to the overload without page type.
	 */
	protected boolean interceptAddColumn(int pageType, String value, DBColumnInfo dbColumnInfo) {
		return interceptAddColumn(value, dbColumnInfo);
	}
	
	protected boolean interceptAddColumn(String value, DBColumnInfo dbColumnInfo) {
		return false;
	}
	/**
	 * Hook used by insertRow: return true when the DAO has put the column into values itself, e.g.
	 * through decodeColumn.
	 */
	protected boolean interceptInsertColumn(int pageType, ContentValues values, DBColumnInfo column) {
		return interceptInsertColumn(values, column);
	}
	protected boolean interceptInsertColumn(ContentValues values,
			DBColumnInfo dbColumnInfo) {
		return false;
	}
	
	/**
	 * The base version only stores the context; creating dbHelper is up to the subclass.
	 */
	protected void internalInit(Context context, boolean exitOld) {
		appContext = context;
	}

	public boolean isColumnExisted(String table, String name) {
		List<DBColumnMeta> metaList = getTableColumnMeta(table);
		for (DBColumnMeta meta : metaList) {
			String columnName = meta.getName();
			if( columnName.equalsIgnoreCase(name) ) {
				return true;
			}
		}
		return false;
	}
	protected boolean isDateTypeColumn(String columnName) {
		return false;
	}
	protected boolean isLongTypeColumn(String columnName) {
		return false;
	}
	/**
	 * Uses wrap=false because sqlite_master has no del or uid columns for the filter to use.
	 */
	protected boolean isTableExist(String tableName) {
		String sql = "select count(*) from sqlite_master where type=? and name=?";
		long v = queryLong(getDbForQuery(), sql, new String[] { "table",
				tableName}, false);
		return v > 0L;
	}

	/**
	 * True only when the stored toPortal value is exactly 1; a missing row gives -1, which reads
	 * as false.
	 */
	public boolean isToPortal(long id) {
		long v = queryLong(getDbForQuery(),
				"select toPortal from " + getTableName() + " where id=?",
				new String[] { String.valueOf(id) });
		return v == 1;
	}
	
	
	/**
	 * Overwrites lastUpdateTime on every row of the named table with now plus the server time
	 * difference.
	 */
	public void markTableLastUpdateTimeNow(String tableName) {
		if (tableName.equalsIgnoreCase("t_pm_product")) {
			getDbForUpdate().execSQL(
					"UPDATE " + tableName + " set " + "lastUpdateTime" + "="
						+ AppConfig.getInstance().addServerTimeDiff(System.currentTimeMillis()));
		} else {
			getDbForUpdate().execSQL(
					"UPDATE " + tableName + " set " + "lastUpdateTime" + "='"
					+ DateUtil.formatDate(AppConfig.getInstance().addServerTimeDiff(System.currentTimeMillis())) 
					+ "'");
		}
	}

	/**
	 * Passes getSubject(), which is 0 unless overridden, so listeners can tell which data changed.
	 */
	protected void notifyDataModified() {
		if( ignoreDataModfied() ) {
			return;
		}
		AppBase.getInstance().notifyDataModified(getSubject());
	}
	public void open() {
		dbHelper.getWritableDatabase();
	}
	/**
	 * Joins names from startColumnOnSelect onward: e.g. {"_id","a","b"} with 1 gives "a,b". A
	 * start at or past the array length gives "".
	 */
	protected String parseColumns(String[] columns, int startColumnOnSelect) {
		StringBuffer cols = new StringBuffer();
		boolean first = true;
		for (int i = startColumnOnSelect; i < columns.length; i++) {
			if (first) {
				cols.append(columns[i]);
				first = false;
			} else {
				cols.append(",").append(columns[i]);
			}
		}
		return cols.toString();
	}

	public Cursor query(String[] columns, String selection, String[] selectionArgs) {
		return query(columns, selection, selectionArgs, null, null);
	}
	public Cursor query(String[] columns, String selection,
			String[] selectionArgs, String orderBy) {
		return query(columns, selection, selectionArgs, orderBy, null);
	}
	public Cursor query(String[] columns, String selection,
			String[] selectionArgs, String orderBy, String limit) {
		return query(columns, selection, selectionArgs, null, null, orderBy,
				limit);
	}

	/**
	 * The selection is always wrapped, so a null selection becomes the del/uid filter alone. The
	 * caller closes the returned cursor.
	 */
	public Cursor query(String[] columns, String selection,
			String[] selectionArgs, 
			String groupBy, String having,
			String orderBy, String limit) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(getTableName());
		String wrapped = wrapSelection(selection);
		AppBase.getInstance().isDebugMode();
		return builder.query(getDbForQuery(), columns, wrapped, selectionArgs,
				groupBy, having, orderBy, limit);
	}

	/**
	 * where must be a non-empty condition, because it is placed after " where "; queryLong then
	 * finds "where" and appends " and " plus the filter.
	 */
	public int queryCount(String where, String[] selectionArgs) {
		long v = queryLong(this.getDbForQuery(), "select count(*) from "
				+ getTableName() + " where " + where, selectionArgs);
		return (int) v;
	}

	/**
	 * Same scope as getCount, since the wrap adds " where del=0 ..."; it counts rows rather than
	 * non-null ids.
	 */
	public int queryTotalCount() {
		long v = queryLong(this.getDbForQuery(), "select count(*) from "
				+ getTableName(), null);
		return (int) v;
	}

	/**
	 * Not filtered by del or uid. Export and import rely on it to see every row. The caller closes
	 * the cursor.
	 */
	protected Cursor rawQueryAll() {
		return getDbForQuery().rawQuery("select * from " + getTableName(), null);
	}

	/**
	 * Physical delete with no del/uid filter, no timestamp and no data-modified notification.
	 */
	public void realDelete(String where, String[] selectionArgs) {
		getDbForUpdate().delete(getTableName(), where, selectionArgs);
	}
	/**
	 * Hard-deletes the rows flagged with deleteMeAfterSync=1.
	 */
	public void realDeleteAfterSyncToBeDeletedItems() {
		realDelete("deleteMeAfterSync" + "=?", new String[] { "1" });
	}

	public void realDeleteById(long id) {
		realDelete("id" + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * Appends without a duplicate check, so registering a DAO twice makes bulk operations visit
	 * its table twice.
	 */
	protected void registerTableDao(BaseDao baseDao) {
		if( tableDao == null ) {
			tableDao = new ArrayList<BaseDao>();
		}
		tableDao.add(baseDao);
		
		if( baseDao.enableOnlineSync() ) {
			AppBase.getInstance().registerSyncTable(baseDao.getSyncTableName(), baseDao.getTableName());
		}
	}

	/**
	 * Rewrites values in column of tableName that hold small _id references (1 to 999999) into the
	 * matching id of tableName2, but only when that id exceeds 100000. e.g. a column value of 12
	 * whose tableName2 row with _id 12 has a generated id above 100000 becomes that id. Errors are
	 * logged and end the pass.
	 */
	public void restoreColumnRelateId(String tableName, String tableName2,
			String column) {
		try {
			String sql = "select distinct " + column + " from " + tableName;
			Cursor c = sqlQuery(sql);
			List<Long> relatedIds = new ArrayList<Long>();
			while( c != null && c.moveToNext() ) {
				long id = c.getLong(0);
				if( id > 0 && id < 1000000) {
					relatedIds.add(id);
				}
			}
			if( c != null ) {
				c.close();
			}
			for( Long relatedId : relatedIds ) {
				sql = "select id from " + tableName2 + " where _id=?";
				long id2 = DatabaseUtils.longForQuery(getDbForQuery(), sql,
						new String[] {String.valueOf(relatedId)});
				if( id2 > 0 && id2 > 100000) {
					sql = "update " + tableName + " set " + column + "=" + id2
							+ " where " + column + "=" + relatedId;
					getDbForUpdate().execSQL(sql);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("CFJ", "Exception occured for " + tableName + "," + tableName2 + "," +
					column + "," + e.getCause());
		}
	}

	/**
	 * Hook called per DAO by updateTableRelateId; subclasses call restoreColumnRelateId here for
	 * their reference columns.
	 */
	public void restoreTableRelateId() {
	}
	protected void sendBroadcast(String action) {
		Intent intent = new Intent(action);
		BaseDao.appContext.sendBroadcast(intent);
	}
	/**
	 * Runs on the writable handle with no filtering, stamping or notification.
	 */
	public void sqlExecute(String sql) {
		getDbForUpdate().execSQL(sql);
	}
	public void sqlExecute(String sql, String[] params) {
		getDbForUpdate().execSQL(sql, params);
	}
	public Cursor sqlQuery(String sql) {
		return getDbForQuery().rawQuery(sql, null);
	}
	
	public Cursor sqlQuery(String sql, String[] args) {
		return getDbForQuery().rawQuery(sql, args);
	}

	/**
	 * A positive id stamps that row's lastUpdateTime after the statement runs. Notification
	 * happens in every case.
	 */
	public void sqlUpdate(String sql, long id) {
		getDbForUpdate().execSQL(sql);
		if( id > 0 ) {
			initSyncLastUpdateDate(id);
		}
		notifyDataModified();
	}
	public void sqlUpdate(String sql, String[] selectionArgs, long id) {
		getDbForUpdate().execSQL(sql, selectionArgs);
		if( id > 0 ) {
			initSyncLastUpdateDate(id);
		}
		notifyDataModified();
	}
	/**
	 * Neither stamps lastUpdateTime nor filters rows; notification happens only when the flag is
	 * set.
	 */
	public void sqlUpdate(String sql, String[] selectionArgs, boolean notity) {
		getDbForUpdate().execSQL(sql, selectionArgs);
		if( notity ) {
			notifyDataModified();
		}
	}

	/**
	 * Sets syncMe=1 for the row with this sync id and stamps its lastUpdateTime.
	 */
	public void syncMe(long id) {
		String sql = "update " + getTableName() + " set " + "syncMe" + "=? where "
						+ "id" + "=?";
		sqlUpdate(sql, new String[] { "1", String.valueOf(id) }, id);
	}

	/**
	 * lastUpdateTime is added to values before the write. The where clause is joined with the
	 * del/uid filter, so a null where updates all of the user's live rows. Returns the number of
	 * rows changed.
	 */
	public int update(ContentValues values, String where, String[] selectionArgs) {
		addSyncValuesForUpdate(getTableName(), values);
		int status = getDbForUpdate().update(getTableName(), values,
				wrapSelection(where), selectionArgs);
		notifyDataModified();
		return status;
	}

	public void updatePosition(long targetId, int fromPosition, int toPosition) {
		String sql; 
		// Moving from 5 to 2 shifts rows at 2,3,4 to 3,4,5; moving from 2 to 5 shifts rows at
		// 3,4,5 to 2,3,4. Both ranges exclude fromPosition, so the target row is not shifted and
		// only gets toPosition in the last update. Rows are matched by position only, with no del
		// or uid filter.
		if( fromPosition > toPosition ) {
			sql = "update " + getTableName() + " set " + "position" + 
					"=" + "position" + "+1 where " + "position" + ">=? and "
					+ "position" + "<?";
			sqlUpdate(sql, new String[] {String.valueOf(toPosition), String.valueOf(fromPosition)}, false);
		} else {
			sql = "update " + getTableName() + " set " + "position" + 
					"=" + "position" + "-1 where " + "position" + ">? and "
					+ "position" + "<=?";
			sqlUpdate(sql, new String[] {String.valueOf(fromPosition), String.valueOf(toPosition)}, false);
		}
		sql = "update " + getTableName() + " set " + "position" + 
				"=? where " + "id" + "=?";
		sqlUpdate(sql, new String[] {String.valueOf(toPosition), String.valueOf(targetId)}, false);
		
	}
	/**
	 * Overwrites lastUpdateTime on every row of every registered table, not just the null ones.
	 */
	public void updateSyncLastUpdateDate() {
		for (BaseDao dao : tableDao) {
			updateSyncLastUpdateDate(getDbForUpdate(), dao.getTableName(),
					System.currentTimeMillis());
		}
	}

	/**
	 * Same as the static initSyncUid, but only for this DAO's table and without filling
	 * timestamps.
	 */
	public void updateSyncUid(long uid) {
		getDbForUpdate().execSQL("UPDATE " + getTableName() + " set uid=" + uid  + 
									" where uid is null or uid<=0");
	}

	/**
	 * Calls each registered DAO's restoreTableRelateId hook in registration order.
	 */
	public void updateTableRelateId() {
		for (int i = 0; i < tableDao.size(); i++) {
			BaseDao dao = tableDao.get(i);
			dao.restoreTableRelateId();
		}
	}

	/**
	 * Stores 1 or 0 by sync id and stamps the row's lastUpdateTime.
	 */
	public void updateToPortal(long id, boolean toPortal) {
		sqlUpdate("update " + getTableName() + " set toPortal=? where id=?",
				new String[] { toPortal ? "1" : "0", String.valueOf(id) }, id);
	}
	/**
	 * Inner helper tied to a BaseDao instance. On creation it runs the prefs-gated log table setup
	 * before the subclass's createTables, and it sends upgrades to upgradeTable.
	 */
	public abstract class DatabaseHelper extends DatabaseOpenHelper {
		private Context mContext;
		public DatabaseHelper(Context context, String name, int version, boolean addToPath) {
			super(context, name, null, version, addToPath);
			mContext = context;
		}
		protected abstract void createTables(SQLiteDatabase database);
		@Override
		public void onCreate(SQLiteDatabase database) {
			BaseDao.createLogTables(database);
			createTables(database);
		}
		/**
		 * Intentionally does nothing extra when the database is opened.
		 */
		@Override
		public void onOpen(SQLiteDatabase db) {
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			upgradeTable(db, oldVersion, newVersion);
		}
		protected abstract void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion);
	}
}
