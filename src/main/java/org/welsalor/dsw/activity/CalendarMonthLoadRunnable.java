/*
 * Expands repeating schedules for the controller's current month on a background thread started by
 * CalendarEventListener.
 */
package org.welsalor.dsw.activity;

import org.welsalor.dsw.core.ScheduleManager;

class CalendarMonthLoadRunnable implements Runnable {
    CalendarMonthLoadRunnable(CalendarEventListener calendarEventListener) {
        this.listener = calendarEventListener;
    }

    final CalendarEventListener listener;

    @Override
    public void run() {
        // Year and month are read when the thread runs, not when the runnable is built.
        ScheduleManager.getInstance2().expandRepeatsForMonth(listener.owner.year,
                listener.owner.month);
    }
}
