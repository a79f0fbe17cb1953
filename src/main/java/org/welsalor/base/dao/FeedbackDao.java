/*
 * Stores feedback messages from the server in t_feedback, marks them read for an app or for an app
 * and device, and reads them back oldest first as FeedbackInfo. One instance from me() serves all
 * callers, and every read goes through toList, which maps the four COLUMNS and closes the cursor.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.http.result.Feedback;

/**
 * Feedback messages and replies in t_feedback (the message column is spelled "mesage").
 */
public class FeedbackDao extends BaseDao {
	/**
	 * toList reads these columns by position, so their order here must match its indexes 0 to 3.
	 */
	private static final String[] COLUMNS = { "isReply", "dateTime", "version", "mesage" };
	private static FeedbackDao me;

	private FeedbackDao() {
	}

	public static FeedbackDao me() {
		if (me == null) {
			me = new FeedbackDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_feedback";
	}

	@Override
	protected String getSyncTableName() {
		return "core_feedback";
	}

	// Stores a message from the server; one row per server id
	public void save(Feedback f) {
		if (f == null) {
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("serverId", f.getId());
		cv.put("appId", f.getAppId());
		cv.put("appName", f.getAppName());
		cv.put("deviceId", f.getDeviceId());
		cv.put("dateTime", f.getDateTime());
		cv.put("model", f.getModel());
		cv.put("isReply", f.getIsReply());
		cv.put("version", f.getVersion());
		// the user's own messages are read; replies start unread
		cv.put("hasRead", f.getIsReply() == 1 ? 0 : 1);
		cv.put("mesage", f.getMessage());
		String[] args = { String.valueOf(f.getId()) };
		// The count check runs before the write, so saving the message with id 7 a second time
		// takes the update path and overwrites its row.
		if (queryCount("serverId=?", args) > 0) {
			update(cv, "serverId=?", args);
		} else {
			insert(cv);
		}
	}

	public void updateRead(long appId) {
		sqlUpdate("update " + getTableName() + " set hasRead=1 where appId=?", new String[] { String.valueOf(appId) }, true);
	}

	public void updateRead(long appId, String deviceId) {
		sqlUpdate("update " + getTableName() + " set hasRead=1 where appId=? and deviceId=?",
				new String[] { String.valueOf(appId), deviceId }, true);
	}

	public List<FeedbackInfo> getByAppIdAndDeviceId(long appId, String deviceId) {
		return toList(query(COLUMNS, "appId=? and deviceId=?", new String[] { String.valueOf(appId), deviceId }, "dateTime asc"));
	}

	public List<FeedbackInfo> getAll() {
		return toList(query(COLUMNS, null, null, "dateTime asc"));
	}

	/**
	 * With max() over serverId, a negative result from queryLong is turned into 0, so callers
	 * never see a value below 0.
	 */
	public long getMaxServerId() {
		long v = queryLong(getDbForQuery(), "select max(serverId) from " + getTableName(), null);
		return v < 0 ? 0 : v;
	}

	private List<FeedbackInfo> toList(Cursor c) {
		List<FeedbackInfo> list = new ArrayList<FeedbackInfo>();
		// A null cursor gives an empty list, and a non-null one is closed after the loop.
		while (c != null && c.moveToNext()) {
			FeedbackInfo fi = new FeedbackInfo();
			// Only a stored 1 reads as a reply; any other number gives false.
			fi.isReply = c.getInt(0) == 1;
			fi.date = c.getString(1);
			fi.version = c.getInt(2);
			fi.message = c.getString(3);
			list.add(fi);
		}
		if (c != null) {
			c.close();
		}
		return list;
	}
}
