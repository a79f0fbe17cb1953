/*
 * Computes the next fire Date of a stored repeat rule, read by id through AlarmDao. nextFireTime
 * builds a candidate time from startTime and the rule's hour and minute. It then builds a Quartz
 * trigger: a plain start time for types 0 and 6, and a cron expression for the weekday and monthly
 * types. It asks that trigger for its first fire time. A count end with zero remaining yields
 * null; a date end yields null when the fire falls after the end day. Each call that finds a
 * count-ended row also calls decreaseEndCountRemain.
 */
package org.welsalor.repeat;

import android.database.Cursor;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import org.welsalor.base.AppBase;
import org.welsalor.base.calendar.LunarCalendar;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.util.DateUtil;
import org.quartz.CronScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.spi.OperableTrigger;

public class RepeatScheduler {
    /**
     * Maps a Calendar day-of-week constant to Quartz's three-letter day name; any other value
     * gives null.
     */
    private static String getDayOfWeekValue(int date) {
        String day = null;
        switch (date) {
            case Calendar.MONDAY:
                day = "MON";
                break;
            case Calendar.TUESDAY:
                day = "TUE";
                break;
            case Calendar.WEDNESDAY:
                day = "WED";
                break;
            case Calendar.THURSDAY:
                day = "THU";
                break;
            case Calendar.FRIDAY:
                day = "FRI";
                break;
            case Calendar.SATURDAY:
                day = "SAT";
                break;
            case Calendar.SUNDAY:
                day = "SUN";
                break;
        }
        return day;
    }

    /**
     * Returns null when there is no row, when a count end has none remaining, or when a date end
     * has passed. Otherwise it returns the trigger's first fire time.
     */
    public static Date nextFireTime(long id, long startTime, boolean fromNow) {
        // With fromNow, a startTime in the past is moved to now, so the result is not earlier than
        // the current time.
        if (fromNow && startTime < System.currentTimeMillis()) {
            startTime = System.currentTimeMillis();
        }
        Cursor cursor = AlarmDao.me().getById(id);
        int endType = -1;
        Trigger nextFire = null;
        Calendar endDateTime = null;
        try {
        if (cursor != null && cursor.moveToNext()) {
            endType = cursor.getInt(3);
            int endCountRemain = cursor.getInt(7);
            int endCount = cursor.getInt(6);
            // end type 1 ends after a number of occurrences
            boolean expired = endType == 1 && endCountRemain == 0;
            if (!expired) {
                long endDate = cursor.getLong(2);
                int interval = cursor.getInt(12);

                // Column 1 supplies the anchor date and the time of day; seconds and milliseconds
                // are dropped so cron and day comparisons line up.
                long lastDate = cursor.getLong(1);
                Calendar startDateTime = Calendar.getInstance();
                startDateTime.setTimeInMillis(lastDate);
                startDateTime.set(Calendar.SECOND, 0);
                startDateTime.set(Calendar.MILLISECOND, 0);
                int hour = startDateTime.get(Calendar.HOUR_OF_DAY);
                int minute = startDateTime.get(Calendar.MINUTE);

                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(startTime);
                // afterTime is the candidate: startTime's day at the rule's hour and minute. Each
                // repeat type below adjusts it.
                Calendar afterTime = Calendar.getInstance();
                afterTime.setTimeInMillis(startTime);
                afterTime.set(Calendar.HOUR_OF_DAY, hour);
                afterTime.set(Calendar.MINUTE, minute);
                afterTime.set(Calendar.SECOND, 0);
                afterTime.set(Calendar.MILLISECOND, 0);

                // The end date takes the rule's hour and minute, so a fire on the end day itself
                // is not after it and is kept.
                endDateTime = Calendar.getInstance();
                endDateTime.setTimeInMillis(endDate);
                endDateTime.set(Calendar.HOUR_OF_DAY, hour);
                endDateTime.set(Calendar.MINUTE, minute);
                endDateTime.set(Calendar.SECOND, 0);
                endDateTime.set(Calendar.MILLISECOND, 0);

                int repeatCount = cursor.getInt(5);
                int repeatType = cursor.getInt(4);
                logDebug("StartDateTime:" + DateUtil.formatDateTime(startDateTime.getTimeInMillis()) + ",AfterTime:"
                        + DateUtil.formatDateTime(afterTime.getTimeInMillis()) + ",RepeatType:" + repeatType +",RepeatCount:"
                        + repeatCount + ",EndType:" + endType + ",EndCountRemain:" + endCountRemain + ",EndCount:" + endCount + ",EndDateTime:"
                        + DateUtil.formatDateTime(endDateTime.getTimeInMillis()) + ",Intervals:" + interval);

                if (repeatType == 0) {
                    // The candidate moves to the next day when startTime is already at or past the
                    // fire time.
                    if (!DateUtil.isSameDay(afterTime, now)
                            || now.getTimeInMillis() >= afterTime.getTimeInMillis()) {
                        afterTime.add(Calendar.DATE, 1);
                    }
                    // gap is the day count DateUtil.getDaysBetween gives from the anchor to the
                    // candidate. With interval 3 and the anchor on day 1: a candidate on day 2
                    // (gap 1) moves to day 4; day 6 (gap 5, rest 2) moves to day 7; day 4 (gap 3)
                    // stays. A negative gap or a non-positive interval leaves the candidate as it
                    // is.
                    int gap = DateUtil.getDaysBetween(startDateTime, afterTime);
                    if(gap >= 0) {
                        if(interval > 0 && gap < interval) {
                            afterTime.add(Calendar.DATE, interval - gap);
                        } else if(interval > 0 && gap > interval) {
                            int rest = gap % interval;
                            if(rest != 0) {
                                afterTime.add(Calendar.DATE, interval - rest);
                            }
                        }
                    }
                    Date fireTime = afterTime.getTime();
                    // A trigger with no schedule fires once at its start, so its first fire time
                    // is fireTime itself.
                    nextFire = TriggerBuilder.newTrigger().startAt(fireTime).build();
                }
                // Unlike the daily branch, the comparison here is strict, so a candidate equal to
                // startTime stays on the same day. The cron fields are second, minute, hour, ? for
                // day of month, * for month, then the day-of-week list.
                if (repeatType >= 1
                        && repeatType <= 4) {
                    if (!DateUtil.isSameDay(afterTime, now)
                            || now.getTimeInMillis()  > afterTime.getTimeInMillis()) {
                        afterTime.add(Calendar.DATE, 1);
                    }
                    StringBuilder buffer = new StringBuilder();
                    buffer.append("0 ").append(minute).append(" ");
                    buffer.append(hour).append(" ? * ");
                    if (repeatType == 1) {
                        buffer.append("Mon-Fri");
                    }
                    if (repeatType == 2) {
                        buffer.append("Mon,Wed,Fri");
                    }
                    if (repeatType == 3) {
                        buffer.append("Tue,Thu");
                    }
                    if (repeatType == 4) {
                        buffer.append(toQuartzDays(cursor.getString(9)));
                    }
                    nextFire = TriggerBuilder
                            .newTrigger()
                            .withSchedule(CronScheduleBuilder.cronSchedule(buffer.toString()))
                            .startAt(afterTime.getTime()).build();
                }
                if (repeatType == 5) {
                    // As above, a fire already past on startTime's day moves the start to the next day.
                    if (!DateUtil.isSameDay(afterTime, now)
                            || now.getTimeInMillis()  > afterTime.getTimeInMillis()) {
                        afterTime.add(Calendar.DATE, 1);
                    }
                    StringBuilder buffer = new StringBuilder();
                    buffer.append("0 ").append(minute).append(" ");
                    buffer.append(hour).append(" ");
                    // Column 10 is the value the editor loads as the monthly repeat time. A value
                    // of 1 selects the nth weekday of the month.
                    boolean sameWeek = cursor.getInt(10) == 1;
                    if(sameWeek) {
                        // With an anchor on the third Friday, this appends "? * FRI#3", firing on
                        // the third Friday of each month.
                        buffer.append("? * ").append(getDayOfWeekValue(startDateTime.get(Calendar.DAY_OF_WEEK))).append("#").append(startDateTime.get(Calendar.DAY_OF_WEEK_IN_MONTH));
                    } else {
                        // Otherwise the rule fires on the anchor's day of the month, for example
                        // "15 * ?".
                        buffer.append(startDateTime.get(Calendar.DAY_OF_MONTH)).append(" * ?");
                    }

                    Date fireTime = afterTime.getTime();
                    nextFire = TriggerBuilder
                            .newTrigger()
                            .withSchedule(CronScheduleBuilder.cronSchedule(buffer.toString()))
                            .startAt(fireTime).build();
                }
                // The yearly branch has no same-day check: it always adds one year, lunar or
                // Gregorian, to the candidate.
                if (repeatType == 6) {
                    Date fireTime = null;
                    boolean lunar = cursor.getInt(11) == 1;
                    if(lunar) {
                        // Column 11 equal to 1 marks a lunar rule. The candidate is converted,
                        // advanced one lunar year, and the year, month and day that LunarCalendar
                        // reports are copied back, keeping the hour and minute.
                        LunarCalendar cal = new LunarCalendar(afterTime);
                        cal.add(LunarCalendar.LUNAR_YEAR, 1);
                        Calendar newTime = Calendar.getInstance();
                        newTime.setTimeInMillis(afterTime.getTimeInMillis());
                        newTime.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                        newTime.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                        newTime.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
                        fireTime = newTime.getTime();
                    } else {
                        afterTime.add(Calendar.YEAR, 1);
                        fireTime = afterTime.getTime();
                    }
                    nextFire = TriggerBuilder.newTrigger().startAt(fireTime).build();
                }
            }
            // This runs for every count-ended row found, including an expired one, so calling
            // nextFireTime changes stored state.
            if(endType == 1) {
                AlarmDao.me().decreaseEndCountRemain(id);
            }
        }
        } finally {
        // The finally block closes the cursor even when building a cron expression throws.
        if (cursor != null) {
            cursor.close();
        }
        }
        Date date = null;
        if (nextFire != null) {
            // A null Quartz calendar means no times are excluded, so this is the first matching
            // time at or after the trigger's start.
            date = ((OperableTrigger) nextFire).computeFirstFireTime((org.quartz.Calendar) null);
            if(date != null) {
                logDebug("NextFireTime:" + DateUtil.formatDateTime(date.getTime()));
            }
            // end type 2 ends at a date
            if(endType == 2) {
                // For example, with the end day on the 10th at 08:30, a fire at 08:30 on the 10th
                // is kept and one on the 11th gives null.
                if(endDateTime != null && date != null && date.after(endDateTime.getTime())) {
                    date = null;
                }
            }
        }
        return date;
    }


    /**
     * Writes to the Android log only when the app reports debug mode.
     */
    protected static void logDebug(String str) {
        if(AppBase.getInstance().isDebugMode()) {
            Log.d("CFJ", str);
        }
    }
    /**
     * Turns the stored comma list of day indices, 0 for Monday through 6 for Sunday, into Quartz
     * names; for example "0,2,4" becomes "MON,WED,FRI". A null input returns null, and an entry
     * that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    private static String toQuartzDays(String selectedDays) {
        if (selectedDays == null) {
            return null;
        }
        String[] daysValue = selectedDays.split(",");
        if (daysValue != null && daysValue.length > 0) {
            StringBuilder languages = new StringBuilder();
            String value = null;
            for (int sb = 0; sb < daysValue.length; ++sb) {
                switch (Integer.valueOf(daysValue[sb])) {
                    case 0:
                        value = "MON";
                        break;
                    case 1:
                        value = "TUE";
                        break;
                    case 2:
                        value = "WED";
                        break;
                    case 3:
                        value = "THU";
                        break;
                    case 4:
                        value = "FRI";
                        break;
                    case 5:
                        value = "SAT";
                        break;
                    case 6:
                        value = "SUN";
                        break;
                    default:
                        value = null;
                        break;
                }
                if (sb > 0) {
                    languages.append(",");
                }
                languages.append(value);
            }
            return languages.toString();
        } else {
            return null;
        }
    }
}
