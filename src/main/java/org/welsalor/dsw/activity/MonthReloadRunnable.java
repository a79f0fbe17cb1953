/*
 * Expands repeating schedules for the month chosen in the list's picker, on the thread started by
 * MonthChangeListener.
 */
package org.welsalor.dsw.activity;

import org.welsalor.dsw.core.ScheduleManager;

class MonthReloadRunnable implements Runnable {
    MonthReloadRunnable(MonthChangeListener monthChangeListener) {
        this.listener = monthChangeListener;
    }

    final MonthChangeListener listener;

    @Override
    public void run() {
        // The picker's month is 0-based, so a value of 0 is passed as 1, the same conversion
        // clearPending uses.
        ScheduleManager.getInstance2().expandRepeatsForMonth(listener.owner.monthPicker.getYear(),
                listener.owner.monthPicker.getMonth() + 1);
    }
}
