/*
 * Supplies the hooks of NotifyBroadcastReceiver from DSSettings and adds schedule handling for
 * entity type 3. Before a notification, shouldNotify loads the schedule and rejects it when
 * deleted, switched off or late, and otherwise defers to the base class. After one, handleNotify
 * lets the base class run, then moves both reminder times of a schedule with a positive alarmId to
 * its next occurrence, stores them and registers the reminder again.
 */
package org.welsalor.dsw.core;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

import org.welsalor.base.AppBase;
import org.welsalor.base.util.NotifyBroadcastReceiver;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

public class DSNotifyBroadcastReceiver extends NotifyBroadcastReceiver {
    @Override
    protected long getNotifyTime(Intent intent) {
        return DSSettings.getInstance().getRingtone();
    }

    @Override
    protected int getIconResId() {
        return R.drawable.icon_notify_ds;
    }

    @Override
    protected boolean isRemindVibrate(Intent intent) {
        return DSSettings.getInstance().isRemindVibrate();
    }

    @Override
    protected boolean isRemindRingtone(Intent intent) {
        return DSSettings.getInstance().isRemindRingtone();
    }

    @Override
    protected Class getNotifyClass() {
        return AppBase.getInstance().getDetailsActivityClass();
    }

    @Override
    protected boolean shouldNotify(long entityId, int type, Intent intent) {
        if (type == 3) {
            Schedule s = ScheduleDao.getInstance3().getById(entityId);
            if (s == null) {
                return false;
            }
            // The _tag_ extra picks the reminder; a missing or other tag skips both checks.
            String remind = intent.getStringExtra("_tag_");
            // skip reminders that are switched off or more than ten minutes late
            if ("START".equalsIgnoreCase(remind)) {
                // 600000 ms is ten minutes: a reminder due at 9:00 that arrives at 9:11 is
                // dropped, one arriving at 9:09 goes on.
                if (!s.remind || System.currentTimeMillis() - s.remindTime > 600000L) {
                    return false;
                }
            } else if ("END".equalsIgnoreCase(remind)) {
                if (!s.remindEnd || System.currentTimeMillis() - s.remindEndTime > 600000L) {
                    return false;
                }
            }
        }
        return super.shouldNotify(entityId, type, intent);
    }

    @Override
    protected void handleNotify(Context context, long entityId, int type) {
        super.handleNotify(context, entityId, type);
        if (type == 3) {
            Schedule s = ScheduleDao.getInstance3().getById(entityId);
            if (s == null || s.alarmId <= 0) {
                return;
            }
            Date nextStart = AppBase.getInstance().calcNextTime(s.alarmId, System.currentTimeMillis(), false);
            // Only a next time after now counts; a null or past result leaves the times as they
            // are.
            if (nextStart != null && nextStart.getTime() > System.currentTimeMillis()) {
                // A positive nextDayAfterRepeatEnd is an upper bound: a next start on or after it
                // ends the chain without rescheduling.
                if (s.nextDayAfterRepeatEnd() > 0 && nextStart.getTime() >= s.nextDayAfterRepeatEnd()) {
                    return;
                }
                // move the reminder times to the day of the next repetition
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(nextStart.getTime());
                Calendar tc = Calendar.getInstance();
                tc.setTimeInMillis(s.remindTime);
                // Only the date changes; hour and minute of the reminder stay.
                tc.set(Calendar.YEAR, c.get(Calendar.YEAR));
                // For example a 08:30 reminder on day 40 with the next start on day 100 becomes
                // 08:30 on day 100 of the next start's year.
                tc.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR));
                s.remindTime = tc.getTimeInMillis();
                ScheduleDao.getInstance3().updateRemindTime(s.scheduleId, s.remindTime);
                tc.setTimeInMillis(s.remindEndTime);
                tc.set(Calendar.YEAR, c.get(Calendar.YEAR));
                tc.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR));
                s.remindEndTime = tc.getTimeInMillis();
                ScheduleDao.getInstance3().updateRemindEndTime(s.scheduleId, s.remindEndTime);
                ScheduleManager.getInstance2().scheduleReminder(context, s);
            }
        }
    }
}
