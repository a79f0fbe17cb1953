package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Preset datetimes in t_datetime: a name, a day offset from today and an hour and minute.
 * Cursors give 0 id, 1 name, 2 day, 3 hour, 4 minute (and _id for cursor adapters).
 */
public class DatetimeDao extends BaseDao {
	private static final String[] COLUMNS = { "id", "dtName", "dtDay", "dtHour", "dtMinute", "_id" };
	private static DatetimeDao me;

	private DatetimeDao() {
	}

	public static DatetimeDao me() {
		if (me == null) {
			me = new DatetimeDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_datetime";
	}

	@Override
	protected String getSyncTableName() {
		return "core_datetime";
	}

	public Cursor getAll() {
		return query(COLUMNS, null, null, "dtDay asc, dtHour asc, dtMinute asc");
	}

	public Cursor getById(long id) {
		return query(COLUMNS, "id=?", new String[] { String.valueOf(id) });
	}

	// Inserts when id <= 0, else updates the row; returns the row id
	public long save(long id, String name, int day, int hour, int minute) {
		ContentValues cv = new ContentValues();
		cv.put("dtName", name);
		cv.put("dtDay", day);
		cv.put("dtHour", hour);
		cv.put("dtMinute", minute);
		if (id <= 0) {
			return insert(cv);
		}
		update(cv, "id=?", new String[] { String.valueOf(id) });
		return id;
	}
}
