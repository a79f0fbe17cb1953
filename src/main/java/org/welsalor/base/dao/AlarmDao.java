/*
 * Reads and writes alarm rows in the t_alarm table. save maps the fields of a LayoutConfig onto
 * the alarm columns. When config.startTime is positive, save updates the row with that id;
 * otherwise it inserts a new row. The other methods read or change single columns by id or summary
 * through BaseDao's query and sqlUpdate helpers.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.other.LayoutConfig;

public class AlarmDao extends BaseDao{
	private AlarmDao(){
	};
	
	private static AlarmDao me;
	
	public static AlarmDao me(){
		if (me == null ){
			me = new AlarmDao();
		}
		return me;
	}
	
	public void decreaseEndCountRemain( long id ){
		// The decrement runs in SQL, so it works from the stored value rather than one read
		// earlier. No lower bound is applied, so a remaining count of 0 becomes -1.
		sqlUpdate( "update " + getTableName() + " set endCountRemain=endCountRemain-1 where id=?", new String[]{ id + "" } , id );
	}

	public long getIdBySummary(String name) {
		return queryLong(getDbForQuery(), "select id from " + getTableName() + " where summary=?", new String[]{name + ""});
	}
	
	public Cursor getById(long id) {
		return query(AdsConfig.ALARM_COLUMNS, "id=?" , new String[]{ id + "" }, null);
	}
	
	public String getSummary(long id) {
		return queryString(getDbForQuery(), "select summary from " + getTableName() + " where id=?", new String[]{id + ""});
	}
	
	@Override
	protected String getTableName() {
		return "t_alarm";
	}

	@Override
	protected String getSyncTableName() {
		return "common_alarm";
	}
	
	@Override
	protected boolean isLongTypeColumn(String columnName) {
		// Only these two date columns count as long-valued. updateStartDateTime stores
		// Date.getTime() milliseconds in startDateTime. Every other column name gives false.
		if ( "startDateTime".equalsIgnoreCase(columnName) || "endDate".equalsIgnoreCase(columnName) ) {
			return true;
		}
		return false;
	}
	public long save(LayoutConfig config) {
		ContentValues cv = new ContentValues();
		cv.put( "startDateTime", config.endTime );
		cv.put( "endDate", config.lastUpdateTime );
		cv.put( "endDateType", config.sortOrder );
		cv.put( "repeatType", config.width );
		cv.put( "repeatCount", config.height );
		cv.put( "endCount", config.color );
		cv.put( "summary", config.title );
		cv.put( "weeks", config.subtitle );
		cv.put( "monthType", config.row );
		// endCountRemain gets the same value as endCount, so the remaining count starts full on
		// each save.
		cv.put( "endCountRemain", config.color );
		cv.put( "lunar", config.enabled ? 1:0 );
		cv.put( "dayInterval", config.column );
		// A positive startTime is taken as the id of an existing row: that row is updated and the
		// id returned. Otherwise the id comes from insert.
		if ( config.startTime > 0 ){
			update(cv, "id=?", new String[]{ "" + config.startTime});
			return config.startTime;
		}
		return insert( cv );
	}
	public void updateStartDateTime(long id,Date newDate) {
		sqlUpdate( "update " + getTableName() + " set startDateTime=? where id=?", new String[]{ newDate.getTime() + "", "" + id } , id);
	}
}
