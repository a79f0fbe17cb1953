/*
 * Keeps one row per log class with an enable flag in t_log_filter, which LogDao's list query joins
 * on to hide disabled classes. New classes are added enabled.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Per-class switches for the debug log list, in t_log_filter.
 */
public class LogFilterDao extends BaseDao {
	private static LogFilterDao me;

	private LogFilterDao() {
	}

	public static LogFilterDao me() {
		if (me == null) {
			me = new LogFilterDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_log_filter";
	}

	@Override
	protected String getSyncTableName() {
		return null;
	}

	@Override
	protected boolean ignoreDataModfied() {
		return true;
	}

	// Columns: 0 _id, 1 class, 2 enable
	public Cursor getAll() {
		createLogTables();
		return query(new String[] { "_id", "logClass", "logEnable" }, null, null, "logClass asc");
	}

	void addClass(String cls) {
		// A row is inserted only when none exists for cls, so repeated calls from LogDao.add keep
		// one row per class and never reset its flag.
		if (queryCount("logClass=?", new String[] { cls }) <= 0) {
			ContentValues cv = new ContentValues();
			cv.put("logClass", cls);
			cv.put("logEnable", 1);
			insert(cv);
		}
	}

	public void enableClass(String cls, boolean enable) {
		createLogTables();
		// addClass comes first so that enabling or disabling a class never seen in the log still
		// has a row to update.
		addClass(cls);
		sqlUpdate("update " + getTableName() + " set logEnable=? where logClass=?",
				new String[] { enable ? "1" : "0", cls }, false);
	}
}
