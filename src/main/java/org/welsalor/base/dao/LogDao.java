/*
 * Appends debug log lines to t_log and lists them newest first, hiding lines whose class is
 * switched off in t_log_filter. Each add also registers the line's class with LogFilterDao, so new
 * classes show up in the filter list already enabled.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Debug log lines in t_log; classes switched off in t_log_filter are hidden from the list.
 */
public class LogDao extends BaseDao {
	private static LogDao me;

	private LogDao() {
	}

	public static LogDao me() {
		if (me == null) {
			me = new LogDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_log";
	}

	@Override
	protected String getSyncTableName() {
		return null;
	}

	@Override
	protected boolean ignoreDataModfied() {
		return true;
	}

	public void add(int level, String cls, String content, long time) {
		// createLogTables runs before both the insert here and the read below, so neither path
		// relies on an earlier setup call.
		createLogTables();
		ContentValues cv = new ContentValues();
		cv.put("logLevel", level);
		cv.put("logClass", cls);
		cv.put("logContent", content);
		cv.put("logTime", time);
		insert(cv);
		LogFilterDao.me().addClass(cls);
	}

	// Columns: 0 _id, 1 content, 2 class, 3 time, 4 level; newest first
	public Cursor getAllByFilter() {
		createLogTables();
		// The left join keeps lines whose class has no filter row, since f.logEnable is then null;
		// only a stored logEnable of 0 hides a class.
		return sqlQuery("select l._id, l.logContent, l.logClass, l.logTime, l.logLevel from t_log l"
				+ " left join t_log_filter f on f.logClass=l.logClass and f.del=0"
				+ " where l.del=0 and (f.logEnable is null or f.logEnable=1) order by l.logTime desc");
	}
}
