/*
 * Runs ScheduleManager's repeat expansion for one year and month off the main thread. WeekViewPage
 * starts it in a new thread each time the week view asks for a month.
 */
package org.welsalor.dsw.activity;

import org.welsalor.dsw.core.ScheduleManager;

class LoadEventsRunnable implements Runnable {
    final WeekViewPage owner;
    final int year;
    final int month;

    LoadEventsRunnable(WeekViewPage owner, int year, int month) {
        this.owner = owner;
        this.year = year;
        this.month = month;
    }

    @Override
    public void run() {
        ScheduleManager.getInstance2().expandRepeatsForMonth(year, month);
    }
}
