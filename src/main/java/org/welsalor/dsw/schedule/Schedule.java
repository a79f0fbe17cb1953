/*
 * Holds one t_schedule row as public mutable fields, which ScheduleDao.readSchedule fills from a
 * cursor and save2 writes back. Times are epoch milliseconds, as the comparisons with
 * System.currentTimeMillis and the Calendar code show. Boolean fields map to 0/1 integer columns.
 */
package org.welsalor.dsw.schedule;

import java.util.Calendar;

public class Schedule {
	public long scheduleId; // 0 for new schedule
	public String title;
	public String comment;
	public long scheduleDay;
	public int color;
	public long startTime;
	public long endTime;
	public long alarmId;
	public long remindTime;
	public long remindEndTime;
	public boolean remind;
	public boolean remindEnd;
    public boolean finished;
    public long finishTime;
    public long repeatEndDate;
    public long parentId;
    public boolean syncMe;
    public boolean deleteMeAfterSync;
    
    /**
     * Builds a new Schedule by assigning fields one by one; the String fields share the same
     * immutable instances.
     */
    public Schedule copy() {
        Schedule schedule = new Schedule();
        schedule.scheduleId = this.scheduleId;
        schedule.title = title;
        schedule.comment = comment;
        schedule.scheduleDay = scheduleDay;
        schedule.color = color;
        schedule.startTime = startTime;
        schedule.endTime = endTime;
        schedule.alarmId = alarmId;
        schedule.remindTime = remindTime;
        schedule.remindEndTime = remindEndTime;
        schedule.remind = remind;
        schedule.remindEnd = remindEnd;
        schedule.finished = finished;
        schedule.syncMe = syncMe;
        schedule.deleteMeAfterSync = deleteMeAfterSync;
        return schedule;
    }
    
    /**
     * Returns local midnight at the start of the day after repeatEndDate. For example, an end at
     * 15:30 on some day gives 00:00 of the following day. A value of 0 or less, meaning no repeat
     * end, is returned unchanged.
     */
    public long nextDayAfterRepeatEnd() {
        long nextStartTime = this.repeatEndDate;
        if ( nextStartTime > 0 ) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(this.repeatEndDate);
            c.add(Calendar.DATE, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            nextStartTime = c.getTimeInMillis();
        }
        return nextStartTime;
    }

    /**
     * Delegates to copy() instead of Object.clone, so no Cloneable check runs and the declared
     * exception is never thrown.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
