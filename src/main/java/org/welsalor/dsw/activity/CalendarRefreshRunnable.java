/*
 * Posted through runOnUiThread once CalendarDataLoader has set the new extra data, so the redraw
 * happens on the UI thread.
 */
package org.welsalor.dsw.activity;

class CalendarRefreshRunnable implements Runnable {
    CalendarRefreshRunnable(CalendarDataLoader calendarDataLoader) {
        this.loader = calendarDataLoader;
    }

    final CalendarDataLoader loader;

    @Override
    public void run() {
        loader.owner.calendarView.refreshView();
    }
}
