/*
 * Builds the per-day schedule map for the month shown in the calendar, off the UI thread, and then
 * asks the UI thread to redraw. It reads the owner's 1-based month and its year, and queries the
 * schedules for each day of that month. It stores each day's list under its formatted date, hands
 * the map to the calendar view, and posts a CalendarRefreshRunnable.
 */
package org.welsalor.dsw.activity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.core.DSSettings;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

class CalendarDataLoader implements Runnable {
    CalendarDataLoader(ScheduleCalendarActivity.CalendarController calendarController) {
        this.owner = calendarController;
    }

    final ScheduleCalendarActivity.CalendarController owner;

    @Override
    public void run() {
        // A LinkedHashMap keeps the keys in the order they are put, so the map runs from day 1 to
        // the last day.
        HashMap<String, Object> data = new LinkedHashMap<String, Object>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, owner.year);
        c.set(Calendar.MONTH, owner.month - 1);
        // The day is set to 1 before any field is read. A current day such as 31 therefore cannot
        // roll a 30-day target month over into the next month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        int month = owner.month - 1;
        // For a February in a leap year this gives 29, so the loop sets days 1 through 29.
        int day = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean hideFinished = DSSettings.getInstance().getBooleanPref(
                "setting_calednar_hide_finished", false);
        // Passes 0 when the hide-finished preference is on and -1 otherwise.
        int finished = hideFinished ? 0 : -1;
        for (int i = 0; i < day; i++) {
            c.set(Calendar.DAY_OF_MONTH, i + 1);
            // Skips any day whose resolved month is not the target month.
            if (month != c.get(Calendar.MONTH))
                continue;
            List<Schedule> schedules = ScheduleDao.getInstance3().queryByFinishedAndDay(
                    finished, c.getTimeInMillis());
            data.put(DateUtil.formatDate(c.getTimeInMillis()),
                    schedules);
        }
        owner.calendarView.setExtraData(data);
        owner.activity.runOnUiThread(new CalendarRefreshRunnable(this));

    }
}
