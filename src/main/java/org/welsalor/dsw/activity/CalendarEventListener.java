/*
 * Reacts to the calendar widget's events. When the month changes, it stores the new month and year
 * on the shared controller, calls setupSlidingMenu, and starts a background thread that expands
 * repeats for that month. When a date is tapped, it opens the day view for that date.
 */
package org.welsalor.dsw.activity;

import android.content.Intent;
import android.view.View;

import java.util.Date;

import org.welsalor.base.AppBase;

class CalendarEventListener extends com.roomorama.caldroid.CaldroidListener {
    CalendarEventListener(ScheduleCalendarActivity.CalendarController calendarController) {
        this.owner = calendarController;
    }

    final ScheduleCalendarActivity.CalendarController owner;

    @Override
    public void onChangeMonth(int m, int y) {
        // Stores the month 1-based, which is why CalendarDataLoader subtracts 1 before setting the
        // Calendar month.
        owner.month = m;
        owner.year = y;
        owner.setupSlidingMenu();
        new Thread(new CalendarMonthLoadRunnable(this)).start();
    }

    @Override
    public void onSelectDate(Date d, View v) {
        Intent in = new Intent(owner.getAppContext(), AppBase.getInstance()
                .getDayViewActivityClass());
        // The day view receives the tapped date as epoch milliseconds under "_date_".
        in.putExtra("_date_", d.getTime());
        owner.startActivity2(in);
    }
}
