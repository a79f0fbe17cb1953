/*
 * Owns the day_schedule.db SQLite database. Its helper creates all tables on a fresh install and
 * upgrades older databases one version step at a time up to version 11. internalInit then
 * registers the table DAOs, including ScheduleDao's singleton. init3 must run first, because it
 * creates the instance that getInstance returns and sets the base class's instanceSuper, which
 * internalInit dereferences. addTipSchedules seeds three sample schedules and then the default
 * tags.
 */
package org.welsalor.dsw.schedule;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.dao.ConfigDao;
import org.welsalor.base.dao.DatetimeDao;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.dsw.R;

public class ScheduleDb extends BaseDao {
	private static ScheduleDb instance;
	private class ScheduleDbHelper extends DatabaseHelper {

		public ScheduleDbHelper(Context applicationContext) {
			// 11 is the schema version that upgradeTable migrates existing databases to.
			super(applicationContext, "day_schedule.db", 11, false);
		}

		@Override
		protected void createTables(SQLiteDatabase db) {
			createDateimeTable(appContext, db);
			createScheduleTable(db);
			createRingtoneTable(db);
			createFeedbackTable(db);
			createAlarmTable(db);
			createTagTable(db);
			createTagItemsTable(db);
			createConfigTable(db);
		}

		@Override
		protected void upgradeTable(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// Each block applies one version step, and the <= tests let an old database run every
			// later step in order. For example, upgrading from 3 to 11 runs the steps starting at
			// 3 through 10.
			if ( oldVersion <= 1 && newVersion >= 2 ) {
				createFeedbackTable(db);
			}
			if ( oldVersion <= 2 && newVersion >= 3 ) {
				createAlarmTable(db);
				db.execSQL("ALTER TABLE t_schedule ADD COLUMN remind INTEGER default 0");
				db.execSQL("ALTER TABLE t_schedule ADD COLUMN remindTime Long ");
				db.execSQL("ALTER TABLE t_schedule ADD COLUMN remindTimeDate Date ");
				db.execSQL("ALTER TABLE t_schedule ADD COLUMN alarmId Long ");
			}
			if ( oldVersion <= 3 && newVersion >= 4 ) {
				db.execSQL("ALTER TABLE t_schedule ADD COLUMN finished Integer default 0 ");
				db.execSQL("ALTER TABLE t_schedule ADD COLUMN finishTime Long ");
			}
	        if ( oldVersion <= 4 && newVersion >= 5 ) {
	            createTagTable(db);
	            createTagItemsTable(db);
	            addSyncIdForTable(db, "t_schedule");
	        }
	        if ( oldVersion <= 5 && newVersion >= 6 ) {
	            addTableColumn(db, "t_schedule", "parentId", "Long default -1");
	        }
	        if ( oldVersion <= 6 && newVersion >= 7 ) {
	            addTableColumn(db, "t_schedule", "comment", "Text");
	        }
	        if ( oldVersion <= 7 && newVersion >= 8 ) {
	            addTableColumn(db, "t_schedule", "repeatEndDate", "Long default -1");
	        }
            if ( oldVersion <= 8 && newVersion >= 9 ) {
                addTableColumn(db, "t_alarm", "dayInterval", "Integer default 0");
                addTableColumn(db, "t_alarm", "lunar", " Integer default 0 ");
            }
            if ( oldVersion <= 9 && newVersion >= 10 ) {
                addTableColumn(db, "t_schedule", "remindEnd", "Integer default 0");
                addTableColumn(db, "t_schedule", "remindEndTime", "Long");
                addTableColumn(db, "t_schedule", "remindEndTimeDate", "Date");
            }
            if ( oldVersion <= 10 && newVersion >= 11 ) {
                addTableColumn(db, "t_schedule", "syncMe", "Integer default 0");
                addTableColumn(db, "t_schedule", "deleteMeAfterSync", "Integer default 0");
                addTableColumn(db, "t_tag", "hide", "Integer default 0");
                createConfigTable(db);
                initSyncLastUpdateTimeForRegisterTables(db);
                addSyncTableColumn(db, "t_feedback");
            }
		}

	}
	
	/**
	 * Returns null until init3 has run.
	 */
	public static ScheduleDb getInstance() {
		return instance;
	}
	
	/**
	 * Returns null because this class serves the whole database rather than one table; ScheduleDao
	 * overrides both names.
	 */
	protected String getTableName() {
		return null;
	}
	
	protected String getSyncTableName() {
	    return null;
	} 

	public static void createScheduleTable(SQLiteDatabase db) {
		// The string from syncTableColumnForCreate is spliced in directly before "scheduleDay", so
		// it must end with a comma.
		db.execSQL("Create Table t_schedule (_id INTEGER PRIMARY KEY AUTOINCREMENT,title Text,comment Text," + syncTableColumnForCreate() 
				   	+ "scheduleDay Long,parentId Long default -1,alarmId Long,syncId INTEGER default -1,color Integer,"
				   	+ "remind Integer default 0,remindEnd Integer default 0,syncMe Integer default 0,deleteMeAfterSync Integer default 0,"
					+ "scheduleDayDate Date,repeatEndDate Long default 0,"
					+"startTime Long," + "startTimeDate Date,finished Integer default 0,finishTime Long,remindTime Long,remindTimeDate Date,remindEndTime Long,remindEndTimeDate Date"
					+",endTime Long,endTimeDate DATE);");
	}

	public static void init3() {
		// Publishes the instance as instanceSuper as well; internalInit reads
		// instanceSuper.appContext, so this call has to come first.
		instance = new ScheduleDb();
		instanceSuper = instance;
	}	

	@Override
	public String getDbName() {
		return "day_schedule.db";
	}

	@Override
	protected void internalInit(Context context, boolean syncObserver) {
		// Sets the context on both this object and instanceSuper, builds the helper, then
		// registers seven table DAOs.
		appContext = context;
		instanceSuper.appContext = appContext;
		dbHelper = new ScheduleDbHelper(appContext);
		
		registerTableDao(ScheduleDao.getInstance3());
		registerTableDao(DatetimeDao.me());
		registerTableDao(RingtoneDao.me());
		registerTableDao(AlarmDao.me());
		registerTableDao(TagDao.me());
		registerTableDao(TagItemsDao.me());
		registerTableDao(ConfigDao.me());
	}

	public void addTipSchedules(Context context) {
        // Only the minute is reset, so seconds and milliseconds keep the current clock values. At
        // 09:40 the three tips run 09:00–10:00, 11:00–12:00 and 13:00–14:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        
        // One Schedule object is reused for all three tips. scheduleId stays 0, so each save2
        // inserts a new row, and scheduleDay and deleteMeAfterSync carry over to all three.
        Schedule schedule = new Schedule();
        schedule.title = context.getString(R.string.schdule_tips_1);
        schedule.color = 2;
        schedule.scheduleDay = calendar.getTimeInMillis();
        schedule.startTime = calendar.getTimeInMillis();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        schedule.endTime = calendar.getTimeInMillis();
        schedule.deleteMeAfterSync = true;
        ScheduleDao.getInstance3().save2(schedule);
        
        schedule.title = context.getString(R.string.schdule_tips_2);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        schedule.startTime = calendar.getTimeInMillis();           
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        schedule.endTime = calendar.getTimeInMillis();
        schedule.color = 3;
        ScheduleDao.getInstance3().save2(schedule);
        
        schedule.title = context.getString(R.string.schdule_tips_3);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        schedule.startTime = calendar.getTimeInMillis();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        schedule.endTime = calendar.getTimeInMillis();
        schedule.color = 1;
        ScheduleDao.getInstance3().save2(schedule);  

        addDefaultTags(context);
    }
	
	public void addDefaultTags(Context context) {
		// Returns early if any tag exists, so the six default names are saved, in array order,
		// only into an empty tag table.
		if ( TagDao.me().getAll().size() > 0 ) {
			return;
		}
		int[] tagNames = new int[] {
				R.string.tag_1,
				R.string.tag_2,
				R.string.tag_3,
				R.string.tag_4,
				R.string.tag_5,
				R.string.tag_7,
		};
	 TagInfo tag;
		for ( int i = 0; i < tagNames.length; i++ ) {
			tag = new TagInfo();
			tag.name = context.getString(tagNames[i]);
			
            TagDao.me().save(tag);
        }		
	}
}
