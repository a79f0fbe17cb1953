/*
 * Keeps a record of backups in the t_backup table of its own backup.db database, apart from the
 * BaseDao tables. The single instance from me() opens that database through the inner DBHelper.
 * DBHelper creates the table on first use and adds the backupAuto and backupDir columns when
 * upgrading from version 1 or 2. The add overloads insert rows stamped with a backup date. query,
 * getAll and getById return open cursors that the caller must close. Automatic backups are the
 * rows with backupAuto=1.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppConfig;

public class BackupDao {
    protected DBHelper dbHelper;
    private static BackupDao me;

    private BackupDao() {
        // Version 3 matches the last step in onUpgrade; false is passed to DatabaseOpenHelper as
        // its useSdcard flag.
        dbHelper = new DBHelper(AppConfig.getInstance().getContext(), "backup.db", 3, false);
    }

    public static BackupDao me() {
        if (me == null) me = new BackupDao();
        return me;
    }

    /**
     * Stamps the row with the current time; the next overload takes the date from the caller
     * instead.
     */
    public long add(String dir, String path, String comment, boolean auto) {
        ContentValues cv = new ContentValues();
        cv.put("backupPath", path);
        cv.put("backupDir", dir);
        cv.put("comment", comment);
        cv.put("backupAuto", auto ? 1 : 0);
        cv.put("backupDate", System.currentTimeMillis());
        return insert(cv);
    }

    public long add(String dir, String path, String comment, long date, boolean auto) {
        ContentValues cv = new ContentValues();
        cv.put("backupPath", path);
        cv.put("backupDir", dir);
        cv.put("comment", comment);
        cv.put("backupAuto", auto ? 1 : 0);
        cv.put("backupDate", date);
        return insert(cv);
    }

    /**
     * Short form: backupDir is set to the path, and comment and backupAuto are left unset. The
     * NULL backupAuto never matches backupAuto=1, so hasAutoBackup does not count this row.
     */
    public long add(String path, long date) {
        ContentValues cv = new ContentValues();
        cv.put("backupPath", path);
        cv.put("backupDate", date);
        cv.put("backupDir", path);
        return insert(cv);
    }

    public void delete(long id) {
        delete("_id=?", new String[]{"" + id});
    }

    public int delete(String where, String[] params) {
        return getDbForUpdate().delete(getTableName(), where, params);
    }

    public Cursor getAll() {
        // Newest backups come first.
        return query(AdsConfig.BACKUP_COLUMNS, null, null, "backupDate desc");
    }

    public int getBackupCount() {
        // A failed query makes queryLong return -1, so this count can come back as -1.
        return (int) queryLong(getDbForQuery(), "select count(*) from " + getTableName(), null);
    }

    public Cursor getById(long id) {
        return query(AdsConfig.BACKUP_COLUMNS, "_id=?", new String[]{id + ""}, null);
    }

    protected SQLiteDatabase getDbForQuery() {
        return dbHelper.getReadableDatabase();
    }

    protected SQLiteDatabase getDbForUpdate() {
        return dbHelper.getWritableDatabase();
    }

    protected String getTableName() {
        return "t_backup";
    }

    public boolean hasAutoBackup() {
        // True only when at least one row is flagged automatic; a failed query gives -1 and so
        // false.
        return queryLong(getDbForQuery(), "select count(*) from " + getTableName() + " where backupAuto=1", null) > 0;
    }

    public long insert(ContentValues cv) {
        return getDbForUpdate().insert(getTableName(), null, cv);
    }

    public Cursor query(String[] projection, String selection, String[] params, String sortOrder) {
        return query(projection, selection, params, sortOrder, null);
    }

    public Cursor query(String[] projection, String selection, String[] params, String sortOrder, String limit) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables(getTableName());
        Cursor c = sqLiteQueryBuilder.query(getDbForQuery(), projection, selection, params, null, null, sortOrder, limit);
        return c;
    }

    public void updateAutoBackupState(String newPath) {
        // Changes every row flagged automatic at once. newPath is written into the comment column,
        // and the date is set to now.
        String sql = "update " + getTableName() + " set comment=? ,backupDate=? where backupAuto=1";
        getDbForUpdate().execSQL(sql, new String[]{newPath, System.currentTimeMillis() + ""});
    }

    protected static long queryLong(SQLiteDatabase db, String sql, String[] selectionArgs) {
        long itemId = -1;
        try {
            // longForQuery throws when the query returns no row. That exception and any other are
            // caught, and -1 is returned instead.
            itemId = DatabaseUtils.longForQuery(db, sql, selectionArgs);
        } catch (Exception ex0) {
        }
        return itemId;
    }

    class DBHelper extends DatabaseOpenHelper {

        public DBHelper(Context context, String dbName, int version, boolean useSdcard) {
            super(context, dbName, null, version, useSdcard);
        }

        protected void createBackupTable(SQLiteDatabase db) {
            String sql = "Create Table t_backup ";
            sql += "(_id INTEGER PRIMARY KEY AUTOINCREMENT,";
            sql += "backupPath Text,";
            sql += "backupDir Text,";
            sql += "backupDate Long,";
            sql += "backupAuto Integer,";
            sql += "comment Text);";
            db.execSQL(sql);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createBackupTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The two checks are independent, so an upgrade from 1 to 3 runs both ALTERs in order.
            // onCreate already defines both columns, so a fresh database never needs them.
            if (oldVersion <= 1 && newVersion >= 2) {
                String sql = "ALTER TABLE t_backup ADD COLUMN backupAuto Integer";
                db.execSQL(sql);
            }
            if (oldVersion <= 2 && newVersion >= 3) {
                String sql = "ALTER TABLE t_backup ADD COLUMN backupDir Text";
                db.execSQL(sql);
            }
        }
    }
}
