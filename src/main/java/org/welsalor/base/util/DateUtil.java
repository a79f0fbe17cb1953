package org.welsalor.base.util;

import android.content.Context;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.welsalor.base.R;
import org.welsalor.base.calendar.LunarCalendar;
import org.welsalor.base.calendar.LunarDateText;

/**
 * Date helpers on epoch milliseconds in the default time zone. The date ("yyyy-MM-dd") and
 * date-time ("yyyy-MM-dd HH:mm") texts are stored in the database and compared in SQL.
 */
public class DateUtil {
	public static final String DATE = "yyyy-MM-dd";
	public static final String TIME = "HH:mm";
	public static final String DATE_TIME = DATE + " " + TIME;
	public static final String TIMESTAMP = DATE + " HH:mm:ss";

	public static String formatDate(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}

	public static String formatDate(long millis) {
		return formatDate(millis, DATE);
	}

	public static String formatTime(long millis) {
		return formatDate(millis, TIME);
	}

	public static String formatDateTime(long millis) {
		return formatDate(millis, DATE_TIME);
	}

	public static String formatTimestamp(long millis) {
		return formatDate(millis, TIMESTAMP);
	}

	/** Compact date for file names, e.g. "20240131". */
	public static String formatShortDate(long millis) {
		return formatDate(millis, "yyyyMMdd");
	}

	public static String formatYearMonth(long millis) {
		return formatDate(millis, "yyyy-MM");
	}

	public static String formatYear(long millis, String suffix) {
		return formatDate(millis, "yyyy") + suffix;
	}

	/** The date, or with lunar the lunar year, month and day such as "2024 正月初一". */
	public static String formatDate(Context context, long millis, boolean lunar) {
		if (!lunar)
			return formatDate(millis);
		LunarCalendar c = new LunarCalendar(toCalendar(millis));
		return c.get(LunarCalendar.LUNAR_YEAR) + " " + new LunarDateText(c).format();
	}

	public static String formatDateTime(Context context, long millis, boolean showWeek, boolean lunar) {
		return (showWeek ? formatDateWithWeekday(context, millis, lunar) : formatDate(context, millis, lunar))
				+ " " + formatTime(millis);
	}

	public static String formatDateWithWeekday(Context context, long millis, boolean lunar) {
		return formatDate(context, millis, lunar) + " " + weekdayName(context, millis);
	}

	/** Short day label: month and day (lunar month and day with lunar) and the weekday. */
	public static String formatDay(Context context, long millis, boolean lunar) {
		return (lunar ? new LunarDateText(toCalendar(millis)).format() : formatDate(millis, "MM-dd"))
				+ " " + weekdayName(context, millis);
	}

	/** The day of day, then the times of start and end, e.g. "05-03 Fri 15:30 - 16:45". */
	public static String formatRange(Context context, Calendar day, Calendar start, Calendar end) {
		return formatDay(context, day.getTimeInMillis(), false) + " " + formatTime(start.getTimeInMillis())
				+ " - " + formatTime(end.getTimeInMillis());
	}

	private static String weekdayName(Context context, long millis) {
		return context.getString(weekdayStringRes(toCalendar(millis).get(Calendar.DAY_OF_WEEK)));
	}

	/** The weekday name of a Calendar.DAY_OF_WEEK value (week1 is Monday). */
	public static int weekdayStringRes(int dayOfWeek) {
		int[] res = {R.string.week7, R.string.week1, R.string.week2, R.string.week3, R.string.week4,
				R.string.week5, R.string.week6};
		return res[(dayOfWeek - Calendar.SUNDAY) % 7];
	}

	/** Calendar.DAY_OF_WEEK of an index into the weeks array, which starts with Monday. */
	public static int toCalendarWeekDay(int index) {
		return (index + 1) % 7 + Calendar.SUNDAY;
	}

	/** The date, or null when text does not match the pattern. */
	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Time parseDate(long millis) {
		Time t = new Time();
		t.set(millis);
		return t;
	}

	public static Calendar toCalendar(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}

	/** Calendar days from the day of from to the day of to; negative when to is earlier. */
	public static int getDaysBetween(long from, long to) {
		return getDaysBetween(toCalendar(from), toCalendar(to));
	}

	public static int getDaysBetween(Calendar from, Calendar to) {
		long a = toStartMillis(from.getTimeInMillis()), b = toStartMillis(to.getTimeInMillis());
		// rounding absorbs daylight-saving days of 23 or 25 hours
		return (int) Math.round((b - a) / 86400000d);
	}

	public static boolean isSameDay(long a, long b) {
		return isSameDay(toCalendar(a), toCalendar(b));
	}

	public static boolean isSameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	/** Same day, hour and minute. */
	public static boolean isSameDateTime(Calendar a, Calendar b) {
		return isSameDay(a, b) && a.get(Calendar.HOUR_OF_DAY) == b.get(Calendar.HOUR_OF_DAY)
				&& a.get(Calendar.MINUTE) == b.get(Calendar.MINUTE);
	}

	/** Moves c to the date days after today, keeping its time of day. */
	public static void moveToDayFromToday(Calendar c, int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
	}

	/** A schedule of another day can be copied to today. */
	public static boolean canCopyToToday(long day) {
		return !isSameDay(day, System.currentTimeMillis());
	}

	/** A schedule of a day other than tomorrow can be copied to tomorrow. */
	public static boolean canCopyToNextDay(long day) {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		return !isSameDay(toCalendar(day), tomorrow);
	}

	public static long toStartMillis(long millis) {
		Calendar c = toCalendar(millis);
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** The last millisecond of the day. */
	public static long toEndMillis(long millis) {
		Calendar c = toCalendar(toStartMillis(millis));
		c.add(Calendar.DATE, 1);
		return c.getTimeInMillis() - 1;
	}

	/** Today at hour:minute:00.000. */
	public static Calendar timeOfDay(int hour, int minute) {
		Calendar c = toCalendar(toStartMillis(System.currentTimeMillis()));
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		return c;
	}
}
