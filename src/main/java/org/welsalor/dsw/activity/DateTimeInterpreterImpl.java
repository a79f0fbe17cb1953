/*
 * Formats the week view's hour and day labels and decides which days it marks, reading each day's
 * kind from AppConfig. A new SimpleDateFormat is built on each call in the default locale. Any
 * formatting exception prints its stack trace and yields an empty label.
 */
package org.welsalor.dsw.activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.welsalor.base.AppConfig;

class DateTimeInterpreterImpl implements com.alamkanak.weekview.RestDayInterpreter {
    final WeekViewPage owner;

    DateTimeInterpreterImpl(WeekViewPage owner) {
        this.owner = owner;
    }

    @Override
    public String interpretTime(int hour) {
        // Only the hour counts here, because the minute is forced to zero: hour 9 gives "09:00"
        // and hour 17 gives "17:00".
        Calendar now = Calendar.getInstance();
                    now.set(Calendar.HOUR_OF_DAY, hour);
                    now.set(Calendar.MINUTE, 0);
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        return sdf.format(now.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

    @Override
    public String interpretDate(Calendar date) {
        try {
                        // Prints a short weekday, the month without padding and a two-digit day,
                        // all uppercased: month 3, day 5 gives the weekday followed by "3/05".
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE M/dd", Locale.getDefault());
                        return sdf.format(date.getTime()).toUpperCase();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

    @Override
    public boolean b(Calendar date) {
        // True only when the day is not a workday and is also a weekend, holiday or special day. A
        // workday flag outweighs all three.
        return !AppConfig.getInstance().isWorkday(date.getTimeInMillis())
                        && (
                        AppConfig.getInstance().isWeekend(date.getTimeInMillis()) ||
                        AppConfig.getInstance().isHoliday(date.getTimeInMillis()) ||
                        AppConfig.getInstance().isSpecialDay(date.getTimeInMillis())
                    );
    }
}
