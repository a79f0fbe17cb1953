/*
 * Runnable whose run calls refreshWheels on the stored DateTimePicker, so whichever thread or
 * queue runs it triggers the wheel refresh.
 */
package org.welsalor.base;

import org.welsalor.base.picker.DateTimePicker;

class CallbackRunnable implements Runnable {
    final AppBase offers;
    final DateTimePicker calendarSource;

    CallbackRunnable(AppBase offers, DateTimePicker calendarSource) {
        this.offers = offers;
        this.calendarSource = calendarSource;
    }

    @Override
    public void run() {
        calendarSource.refreshWheels();
    }
}
