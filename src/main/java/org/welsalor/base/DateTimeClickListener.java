/*
 * Confirm-button listener for a date or time picker dialog. It reads the chosen Calendar for the
 * selected segment and saves that segment when the picker has several pages. It then reports the
 * result through the time and date callbacks.
 */
package org.welsalor.base;

import android.content.DialogInterface;

import java.util.Calendar;

import org.welsalor.base.picker.DateTimePicker;
import org.welsalor.base.widget.segmentbar.SegmentedHost;

class DateTimeClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final DateTimePicker calendarSource;
    final SegmentedHost segmentedHost;
    final int mode;
    final AppBase.TimeSetCallback timeListener;
    final AppBase.DateSetCallback dateListener;

    DateTimeClickListener(AppBase offers, DateTimePicker calendarSource, SegmentedHost segmentedHost, int mode, AppBase.TimeSetCallback timeListener, AppBase.DateSetCallback dateListener) {
        this.offers = offers;
        this.calendarSource = calendarSource;
        this.segmentedHost = segmentedHost;
        this.mode = mode;
        this.timeListener = timeListener;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // The selected segment decides which page of the picker the Calendar is taken from.
        Calendar calendar = calendarSource.getSelectedCalendar(
                segmentedHost.getSelectedSegment());
        // Only multi-page pickers store the segment in AppConfig, so a single-page picker leaves
        // the saved value untouched.
        if (calendarSource.getPageCount() > 1)
            AppConfig.getInstance().setLastSegment(segmentedHost.getSelectedSegment());
        // mode 0 is the time picker
        if (mode == 0) {
            timeListener.onTimeSet(calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
        }

        // Runs in every mode, after onTimeSet when mode is 0, so dateListener must be non-null
        // whatever the mode.
        dateListener.onDateSet(calendar, calendarSource.isLunar());
    }
}
