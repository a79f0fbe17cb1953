/*
 * Reads and writes t_schedule rows, turning cursors into Schedule objects and building SQL
 * selections by finished state, date, tags and title. Most list queries go through queryByFilter,
 * which joins clauses with " and ". For top-level views it keeps rows without a parent plus the
 * first pending child of each repeat group, found by getPendingGroupHeads. readList and readFirst
 * close the cursors they consume, so callers of the Cursor-returning queryByTitle and queryByDay
 * must close theirs. save2 inserts or updates depending on scheduleId, and the intercept overrides
 * swap parentId to a sync id and back through SyncIdEncoder and RealIdDecoder.
 */
package org.welsalor.dsw.schedule;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.welsalor.base.dao.DBColumnInfo;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.core.ItemColumns;

public class ScheduleDao extends ScheduleDb {
	
	protected String getTableName() {
		return "t_schedule";
	}
	
	protected String getSyncTableName() {
	    return "ds_schedule";
	} 
	
	protected boolean enableSyncId() {
	    return true;
	}

	/**
	 * Reads every remaining row, then closes the cursor; a null cursor gives an empty list rather
	 * than null.
	 */
	private List<Schedule> readList(Cursor c) {
		List<Schedule> result = new ArrayList<Schedule>();
		while ( c != null && c.moveToNext() ) {
			result.add(readSchedule(c));
		}
		if ( c != null ) {
			c.close();
		}
		return result;
	}
	

	// column indexes follow the order of ItemColumns.COLUMNS
	private Schedule readSchedule(Cursor c) {
		// Each index is a position in the ItemColumns.COLUMNS projection passed to query. Flags
		// are stored as integers, and only the value 1 reads as true.
		Schedule schedule = new Schedule();
		schedule.scheduleId = c.getLong(0);
		schedule.scheduleDay = c.getLong(2);
		schedule.startTime = c.getLong(4);
		schedule.endTime = c.getLong(6);
		schedule.remindTime = c.getLong(9);
		schedule.remindEndTime = c.getLong(18);
		schedule.title = c.getString(1);
		schedule.comment = c.getString(15);
		schedule.color = c.getInt(8);
		schedule.alarmId = c.getLong(11);
		schedule.parentId = c.getLong(14);
		schedule.remind = c.getInt(10) == 1;
		schedule.remindEnd = c.getInt(17) == 1;
		schedule.syncMe = c.getInt(19) == 1;
		schedule.deleteMeAfterSync = c.getInt(20) == 1;
		schedule.finished = c.getInt(12) == 1;
		schedule.finishTime = c.getLong(13);
		schedule.repeatEndDate = c.getLong(16);
		return schedule;
	}
	
	/**
	 * Returns the first row, or null when the cursor is null or empty, and closes the cursor in
	 * every case.
	 */
	private Schedule readFirst(Cursor c) {
		Schedule schedule = null;
		if ( c != null && c.moveToNext() ) {
			schedule = readSchedule(c);
		}
		if ( c != null ) {
			c.close();
		}
		return schedule;
	}
	
	private static ScheduleDao instance;
	
	/**
	 * Creates the shared instance on first call; ScheduleDb.internalInit registers this same
	 * instance.
	 */
	public static ScheduleDao getInstance3() {
		if (instance == null) {
			instance = new ScheduleDao();
		}
		return instance;
	}
		
	/**
	 * Substring match with LIKE and the title wrapped in %, so "meet" matches "Team meeting". The
	 * cursor is returned open and the caller must close it.
	 */
	public Cursor queryByTitle(String title) {
	    return query(ItemColumns.COLUMNS,
	            "title like ?", 
	            new String[] { "%" + title + "%" }, "startTime asc ");
	}
	
	/**
	 * A finished value of -1 means either state, a null dayStr or dayTime <= 0 skips that clause,
	 * and limit <= 0 means no row limit. For example, finished=0 with day string D and dayTime 0
	 * gives "finished=0 and (scheduleDayDate=? or scheduleDayDate=?) and (parentId<=0 or id in
	 * (...))" with args {D, D + " 00:00:00"}.
	 */
	public Cursor queryByDay(String dayStr, long dayTime, int finished, int limit) {
		StringBuilder sb = null;
		if (finished != -1) {
			sb = new StringBuilder();
			sb.append("finished").append("=").append(finished);
		}
		String[] args = null;
		if ( dayStr != null ) {
		    if ( sb == null ) {
		        sb = new StringBuilder();
		    } else {
		        sb.append(" and ");
		    }
		    // Matches scheduleDayDate stored either as the bare date string or as the same date
		    // followed by 00:00:00.
		    String timeStr = dayStr + " 00:00:00";
		    sb.append("(").append("scheduleDayDate").append("=? or ");
            sb.append("scheduleDayDate").append("=?)");
            args = new String[] { dayStr, timeStr };
		}

		if ( dayTime > 0 ) {
            if ( sb == null ) {
                sb = new StringBuilder();
            }  else {
                sb.append(" and ");
            }
            sb.append("scheduleDay").append(">?");
            // Rebuilds args so the placeholders stay in clause order: the two day strings first,
            // then dayTime.
            args = args == null ? new String[] { String.valueOf(dayTime) }
                    : new String[] { args[0], args[1], String.valueOf(dayTime) };
        }
		// The parent clause below is always added, so any earlier clause needs the " and " joiner
		// here.
		if ( sb == null ) {
            sb = new StringBuilder();
        }  else {
            sb.append(" and ");
        }
		String childIds = "";
		// Children are hidden except the first pending one of each repeat group, whose ids form
		// the IN list; heads with ids 12 and 30 give "id in (12,30)".
		List<Schedule> pendingGroupHeads = getPendingGroupHeads();
		for ( int i = 0; i < pendingGroupHeads.size(); i++ ) {
			if ( i != 0 ) {
				childIds += ",";
			}
			childIds += pendingGroupHeads.get(i).scheduleId;
		}
        sb.append("(").append("parentId").append("<=0 or ").append("id in (").append(childIds).append(")");
        sb.append(")");
		return query(ItemColumns.COLUMNS, sb == null ? null:sb.toString(), args, "startTime asc ", limit > 0 ? String.valueOf(limit) : null);
	}
	
	/**
	 * The month is 1-based and is converted to Calendar's 0-based field. The range runs from the
	 * first to the last day of that month, so month 2 of a leap year covers days 1 to 29. The
	 * current time of day stays on both ends.
	 */
	public List<Schedule> queryByMonth(int year, int month, boolean topLevel) {
	    Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        ScheduleFilter filter = new ScheduleFilter();
        filter.dayStart = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        filter.dayEnd = calendar.getTimeInMillis();
        filter.topLevelOnly = topLevel;
        return queryByFilter(filter);
	}
	
	/**
	 * A finished value of -1 means either state; day is matched by its formatted date in
	 * queryByFilter.
	 */
	public List<Schedule> queryByFinishedAndDay(int finished, long day) {
	    ScheduleFilter filter = new ScheduleFilter();
	    filter.finished = finished;
	    filter.day = day;
	    return queryByFilter(filter);
	}
	
	public List<Schedule> queryByFinished(int finished, boolean topLevel) {
	    ScheduleFilter filter = new ScheduleFilter();
        filter.finished = finished;
        filter.topLevelOnly = topLevel;
        return queryByFilter(filter);
	}
	
	/**
	 * A null or empty tag list applies no tag restriction.
	 */
	public List<Schedule> queryByTagIds(List<Long> tagIds, boolean topLevel) {
        ScheduleFilter filter = new ScheduleFilter();
        filter.tagIds = tagIds;
        filter.topLevelOnly = topLevel;
        return queryByFilter(filter);
    };
	
	/**
	 * Appends one clause for each filter field that is set, using hasAnd to decide whether " and "
	 * must come first. Only the title keyword is bound as an argument; all other values are
	 * written into the SQL text.
	 */
	public List<Schedule> queryByFilter(ScheduleFilter filter) {
	    StringBuilder selection = new StringBuilder();
	    String[] args = null;
	    boolean hasAnd = false;
	    String orderBy = "startTime asc";
	    if ( filter.finished != -1 ) {
            selection.append("finished").append("=").append(filter.finished);
            hasAnd = true;
            // Finished lists sort by most recent finish first; all other lists sort by start time.
            if ( filter.finished == 1 ) {
                orderBy = "finishTime desc";
            }
	    }
	    if ( filter.tagIds != null && filter.tagIds.size() > 0 ) {
            if (hasAnd) selection.append(" and ");
            selection.append("id in "+ TagItemsDao.getItemsQuery(filter.tagIds));
            hasAnd = true;
        }
	    // With both bounds, BETWEEN makes the date range inclusive. With only one bound the
	    // comparison is strict, so a dayStart-only filter leaves out dayStart's own date.
	    if ( filter.dayStart > 0 || filter.dayEnd > 0 ) {
	        if (hasAnd) selection.append(" and ");
	        if ( filter.dayStart > 0 && filter.dayEnd > 0 ) {
	            selection.append("(").append("scheduleDayDate between '").append(DateUtil.formatDate(filter.dayStart))
	                    .append("' and '").append(DateUtil.formatDate(filter.dayEnd)).append("')");
	        } else {
	            if ( filter.dayStart > 0 ) {
	                selection.append("scheduleDayDate > '" + DateUtil.formatDate(filter.dayStart) + "'");
	            } else if ( filter.dayEnd > 0 ) {
	                selection.append("scheduleDayDate < '" + DateUtil.formatDate(filter.dayEnd) + "'");
	            }
	        }
	        hasAnd = true;
	    }
	    // Like queryByDay, accepts both stored forms of the date string.
	    if ( filter.day > 0 ) {
            if (hasAnd) selection.append(" and ");
            String dayStr = DateUtil.formatDate(filter.day);
            String timeStr = dayStr + " 00:00:00";
            selection.append("(").append("scheduleDayDate").append("='").append(dayStr).append("' or ");
            selection.append("scheduleDayDate").append("='").append(timeStr).append("')");
            hasAnd = true;
        }
	    if ( !TextUtils.isEmpty(filter.titleKeyword) ) {
            if (hasAnd) selection.append(" and ");
            selection.append("title").append(" like ?");
            args = new String[] { "%" + filter.titleKeyword + "%" };
            hasAnd = true;
        }
	    // Same parent rule as queryByDay: top-level rows plus the first pending child of each
	    // repeat group.
	    if ( filter.topLevelOnly ) {
            if (hasAnd) selection.append(" and ");
            String childIds = "";
            List<Schedule> pendingGroupHeads = getPendingGroupHeads();
            for ( int i = 0; i < pendingGroupHeads.size(); i++ ) {
                if ( i != 0 ) {
                    childIds += ",";
                }
                childIds += pendingGroupHeads.get(i).scheduleId;
            }
            selection.append("(").append("parentId").append("<=0 or ").append("id in (").append(childIds).append("))");
	    }
	    return readList(query(ItemColumns.COLUMNS, selection.toString(), args, orderBy));
	}
		
	
	public void deleteByParent(long parentId) {
		realDelete("parentId=?", new String[] { String.valueOf(parentId) });
	}
	
	/**
	 * Removes only the children of parentId whose scheduleDay is after startTime, keeping earlier
	 * ones, then calls notifyDataModified.
	 */
	public void deleteChildrenAfter(long parentId, long startTime) {
        realDelete("parentId=? and scheduleDay>?", new String[] { String.valueOf(parentId), String.valueOf(startTime) });
        notifyDataModified();
    }
	
	/**
	 * Deletes rows lying wholly inside startTime..endTime. A finished value of -1 matches both
	 * states; any other value restricts the delete to that state through a bound argument.
	 */
	public void deleteInRange(long startTime, long endTime, int finished) {
        String where = "startTime>=" + startTime + " and endTime<=" + endTime;
        String[] wArgs = null;
        if ( finished != -1 ) {
            where += " and finished=?";
            wArgs = new String[] { String.valueOf(finished) };
        } else {
            wArgs = new String[] { };
        }
        delete(where, wArgs);
    }
	
	/**
	 * finishTime is stamped only when marking a row finished, and unmarking leaves the old
	 * finishTime in place. syncMe is called only on the finishing path.
	 */
	public void setFinished(long scheduleId, boolean finished) {
		sqlUpdate("update " + getTableName() + " set finished=? where id=?", new String[] {
				finished ? "1":"0", String.valueOf(scheduleId)
		}, scheduleId);
		if (finished) {
			sqlUpdate("update " + getTableName() + " set finishTime=? where id=?", new String[] {
					String.valueOf(System.currentTimeMillis()), String.valueOf(scheduleId)
			}, scheduleId);
			syncMe(scheduleId);
		}
	}
	
	/**
	 * Counts a row with the same title, day, start and end as a duplicate; the id plays no part in
	 * the check.
	 */
	public boolean exists(Schedule schedule) {
		String sql = "select count(id) from " + getTableName() + " where title=? and scheduleDay=? and startTime=? and endTime=?";
		SQLiteDatabase db = getDbForQuery();
		long count = queryLong(db, sql, new String[] { schedule.title, String.valueOf(schedule.scheduleDay), String.valueOf(schedule.startTime), String.valueOf(schedule.endTime) });
		return count > 0;
	}
	
	/**
	 * A scheduleId > 0 updates that row and returns the same id; otherwise the row is inserted and
	 * insert's result is returned. Each time is stored both as a long and as formatted text, and
	 * the day queries match the text form. finished and finishTime are not written here;
	 * setFinished sets them.
	 */
	public long save2(Schedule schedule) {
		ContentValues cv = new ContentValues();
		cv.put("title", schedule.title);
		cv.put("comment", schedule.comment);
		cv.put("scheduleDay", schedule.scheduleDay);
		cv.put("scheduleDayDate", DateUtil.formatDate(schedule.scheduleDay));
		cv.put("repeatEndDate", schedule.repeatEndDate);
		cv.put("startTime", schedule.startTime);
		cv.put("startTimeDate", DateUtil.formatDateTime(schedule.startTime));
		cv.put("endTime", schedule.endTime);
		cv.put("endTimeDate", DateUtil.formatDateTime(schedule.endTime));
		cv.put("remindTime", schedule.remindTime);
		cv.put("remindTimeDate", DateUtil.formatDateTime(schedule.remindTime));
		cv.put("remindEndTime", schedule.remindEndTime);
        cv.put("remindEndTimeDate", DateUtil.formatDateTime(schedule.remindEndTime));
		cv.put("color", schedule.color);
		cv.put("alarmId", schedule.alarmId);
		cv.put("parentId", schedule.parentId);
		cv.put("remind", schedule.remind ? 1:0);
		cv.put("remindEnd", schedule.remindEnd ? 1:0);
		cv.put("syncMe", schedule.syncMe ? 1:0);
		cv.put("deleteMeAfterSync", schedule.deleteMeAfterSync ? 1:0);
		if ( schedule.scheduleId > 0 ) {
			update(cv, "id=?", new String[] { String.valueOf(schedule.scheduleId) });
			return schedule.scheduleId;
		} else {
			return insert(cv);
		}
	}

	/**
	 * Returns null when no row has that id.
	 */
	public Schedule getById(long id) {
		String where = "id=?";
		String[] wArgs = new String[] {String.valueOf(id)};
		return readFirst(query(ItemColumns.COLUMNS, where, wArgs, null));
	}
	
	public void updateRemindTime(long scheduleId, long remindTime) {
		sqlUpdate("update " + getTableName() + " set remindTime=? where id=?", new String[] {
				String.valueOf(remindTime), String.valueOf(scheduleId)
		}, scheduleId);
	}
	
	/**
	 * Returns every row of a repeat group, finished or not, with no ORDER BY.
	 */
	public List<Schedule> getChildren(long parentId) {
	    return readList(query(ItemColumns.COLUMNS, "parentId=?", new String[] { String.valueOf(parentId) }, null));
	}
	
	
	public void updateRemindEndTime(long scheduleId, long remindEndTime) {
        sqlUpdate("update " + getTableName() + " set remindEndTime=? where id=?", new String[] {
                String.valueOf(remindEndTime), String.valueOf(scheduleId)
        }, scheduleId);
    }
	
	/**
	 * Writes -1 to alarmId; getAlarmSchedules only picks rows with alarmId > 0, so a cleared row
	 * drops out of it.
	 */
	public void clearAlarm(long scheduleId) {
		sqlUpdate("update " + getTableName() + " set alarmId=? where id=?", new String[] {
				String.valueOf(-1), String.valueOf(scheduleId)
		}, scheduleId);
	}
	
	public void deleteFinished() {
		delete("finished=?", new String[] { "1" });
	}

	// first pending schedule of each repeat group
	public List<Schedule> getPendingGroupHeads() {
	    // A pending child has parentId > 0, is unfinished and ends after now. Grouping by parentId
	    // and taking min(id) keeps exactly one row per group, the one with the lowest id.
	    String arg = "endTime>" + System.currentTimeMillis() + " and parentId>0  and finished=0 ";
	    String selection = "id in (select min(id) from t_schedule where " + wrapSelection(arg)
	                + " group by parentId)";
	    List<Schedule> schedules = readList(query(ItemColumns.COLUMNS, selection, null));
	    return schedules;
	}
	
	public List<Schedule> getPendingReminders() {
        // Reminders still to come: remind is on, remindTime is later than now and the row is
        // unfinished.
        return readList(query(ItemColumns.COLUMNS, "remind=1 and remindTime>?  and finished=0",
                new String[] {
                String.valueOf(System.currentTimeMillis())}, null));
    }
	
	public List<Schedule> getAlarmSchedules() {
		return readList(query(ItemColumns.COLUMNS, "alarmId>0", null, null));
	}
	
	/**
	 * Earliest-starting unfinished schedule that has not yet ended; returns null when there is
	 * none.
	 */
	public Schedule getNextUnfinished() {
		long time = System.currentTimeMillis();
		Cursor c = query(ItemColumns.COLUMNS, "finished=? and endTime>?", new String[] {
				"0", String.valueOf(time) }, "startTime asc ", "1");
		return readFirst(c);
	}
	
	/**
	 * Same as getNextUnfinished, but limited to today's date in either stored form.
	 */
	public Schedule getTodayUnfinished() {
		long time = System.currentTimeMillis();
		String dateStr = DateUtil.formatDate(time);
		String dateStr2 = dateStr + " 00:00:00";
		Cursor c = query(ItemColumns.COLUMNS, "(scheduleDayDate=? or scheduleDayDate=?)  and finished=? and endTime>?", new String[] {
				dateStr, dateStr2, "0", String.valueOf(time) }, "startTime asc ", "1");
		return readFirst(c);
	}	

	@Override
	protected boolean interceptAddColumn(String value,
	        DBColumnInfo column) {
	    // When encodeColumn handles parentId, turning the local parent id into its sync id, the
	    // base handling is skipped.
	    if ( encodeColumn("parentId", value, column, new SyncIdEncoder(this)) )
	        return true;
	    return super.interceptAddColumn(value, column);
	}


	@Override
	protected boolean interceptInsertColumn(ContentValues cv, DBColumnInfo columnInfo) {
	    // The reverse of interceptAddColumn: a parentId sync id is turned back into a local id
	    // before insert.
	    if ( decodeColumn("parentId", columnInfo, cv, new RealIdDecoder(this)) )
	        return true;
	    return super.interceptInsertColumn(cv, columnInfo);
	}
	
	@Override
	public void restoreTableRelateId() {
	    super.restoreTableRelateId();
	    // After the base restore, calls restoreColumnRelateId for parentId within t_schedule and
	    // for itemId of t_tag_items against t_schedule.
	    restoreColumnRelateId(getTableName(), getTableName(), "parentId");
	    restoreColumnRelateId("t_tag_items", getTableName(), "itemId");
	}
}
