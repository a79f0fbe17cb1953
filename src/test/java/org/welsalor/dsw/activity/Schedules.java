package org.welsalor.dsw.activity;

import java.util.Calendar;

import org.welsalor.Ui;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

/** Test data: stores schedules through the app's DAO; waits for the screens' loader threads. */
final class Schedules {
    private Schedules() {
    }

    /** A one-hour schedule on {@code day} of the current month starting at {@code hour}. */
    static Schedule add(String title, int day, int hour, int color) {
        return add(title, 0, day, hour, color);
    }

    /** The same, {@code months} after the current month. */
    static Schedule add(String title, int months, int day, int hour, int color) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.add(Calendar.MONTH, months);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Schedule s = new Schedule();
        s.title = title;
        s.color = color;
        s.scheduleDay = c.getTimeInMillis();
        s.startTime = c.getTimeInMillis();
        s.endTime = c.getTimeInMillis() + 3600000L;
        s.parentId = -1;
        s.scheduleId = ScheduleDao.getInstance3().save2(s);
        return s;
    }

    /** Starts the app's home screen and opens the tab labelled {@code label}; returns its page. */
    static android.app.Activity tab(String label) {
        org.welsalor.ds.activity.HomeActivity home = Ui.start(org.welsalor.ds.activity.HomeActivity.class);
        Ui.clickText(home, label);
        return home.getLocalActivityManager().getCurrentActivity();
    }
}
