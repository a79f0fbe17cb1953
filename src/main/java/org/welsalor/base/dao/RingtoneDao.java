package org.welsalor.base.dao;

import android.content.ContentValues;

/**
 * Ringtones the user picked, in t_ringtone; the stored id is what reminders keep.
 */
public class RingtoneDao extends BaseDao {
	private static RingtoneDao me;

	private RingtoneDao() {
	}

	public static RingtoneDao me() {
		if (me == null) {
			me = new RingtoneDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_ringtone";
	}

	@Override
	protected String getSyncTableName() {
		return "core_ringtone";
	}

	// Returns the id of the row for uri, adding it when it is new
	public long add(int type, int streamType, String title, String uri) {
		long id = queryLong(getDbForQuery(), "select id from " + getTableName() + " where uri=?", new String[] { uri });
		if (id > 0) {
			return id;
		}
		ContentValues cv = new ContentValues();
		cv.put("ringtoneType", type);
		cv.put("streamType", streamType);
		cv.put("title", title);
		cv.put("uri", uri);
		return insert(cv);
	}

	public String getTitleById(long id) {
		return queryString(getDbForQuery(), "select title from " + getTableName() + " where id=?", new String[] { String.valueOf(id) });
	}

	public String getUriById(long id) {
		return queryString(getDbForQuery(), "select uri from " + getTableName() + " where id=?", new String[] { String.valueOf(id) });
	}
}
