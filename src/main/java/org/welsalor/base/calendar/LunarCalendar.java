package org.welsalor.base.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.welsalor.base.util.LunarUtil;

/**
 * A Gregorian calendar that also reads and moves by Chinese lunar date through the fields
 * LUNAR_YEAR, LUNAR_MONTH (negative for a leap month, see LunarUtil) and LUNAR_DAY. Lunar
 * 1900-01-01 is 1900-01-31.
 */
public class LunarCalendar extends GregorianCalendar {
	public static final int LUNAR_YEAR = 801, LUNAR_MONTH = 802, LUNAR_DAY = 803;
	/** Lunar day names by day number 1..30. */
	public static final String[] labels = new String[31];
	private static final long BASE_DAY = epochDay(1900, 1, 31);

	static {
		labels[0] = "";
		for (int d = 1; d <= 30; d++)
			labels[d] = LunarUtil.getDayName(d);
	}

	public LunarCalendar() {
	}

	public LunarCalendar(Calendar c) {
		super(c.getTimeZone());
		setTimeInMillis(c.getTimeInMillis());
	}

	/** Midnight of a lunar date (month as in LunarUtil), or of y/m/d with m 0-based when not lunar. */
	public LunarCalendar(boolean lunar, int year, int month, int day) {
		clear();
		if (lunar)
			setLunar(year, month, day);
		else
			set(year, month, day);
	}

	private static long epochDay(int y, int m, int d) {
		y -= m <= 2 ? 1 : 0;
		long era = Math.floorDiv(y, 400);
		long yoe = y - era * 400, doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
		return era * 146097 + yoe * 365 + yoe / 4 - yoe / 100 + doy - 719468;
	}

	private long localDay() {
		return epochDay(super.get(YEAR), super.get(MONTH) + 1, super.get(DAY_OF_MONTH));
	}

	/** {lunar year, month, day} of the current date. */
	private int[] lunar() {
		long offset = localDay() - BASE_DAY;
		if (offset < 0)
			throw new IllegalArgumentException("Date before the lunar table");
		int year = LunarUtil.MIN_YEAR;
		for (int days; offset >= (days = LunarUtil.getYearDays(year)); year++)
			offset -= days;
		int leap = LunarUtil.getLeapMonth(year);
		for (int m = 1; ; m++) {
			int days = LunarUtil.getMonthDays(year, m);
			if (offset < days)
				return new int[] {year, m, (int) offset + 1};
			offset -= days;
			if (m == leap) {
				days = LunarUtil.getMonthDays(year, -m);
				if (offset < days)
					return new int[] {year, -m, (int) offset + 1};
				offset -= days;
			}
		}
	}

	/** Moves to a lunar date, keeping the time of day; a day past the month's end is cut to it. */
	private void setLunar(int year, int month, int day) {
		long offset = 0;
		for (int y = LunarUtil.MIN_YEAR; y < year; y++)
			offset += LunarUtil.getYearDays(y);
		int leap = LunarUtil.getLeapMonth(year);
		if (month < 0 && -month != leap)
			month = -month;
		int m = Math.abs(month);
		for (int i = 1; i < m; i++)
			offset += LunarUtil.getMonthDays(year, i) + (i == leap ? LunarUtil.getMonthDays(year, -i) : 0);
		if (month < 0)
			offset += LunarUtil.getMonthDays(year, m);
		offset += Math.min(day, LunarUtil.getMonthDays(year, month)) - 1;
		super.add(DATE, (int) (BASE_DAY + offset - localDay()));
	}

	@Override
	public int get(int field) {
		if (field >= LUNAR_YEAR && field <= LUNAR_DAY)
			return lunar()[field - LUNAR_YEAR];
		return super.get(field);
	}

	/** Lunar years and months keep the lunar day; a leap month missing in the target year becomes the plain month. */
	@Override
	public void add(int field, int amount) {
		if (field == LUNAR_YEAR || field == LUNAR_MONTH) {
			int[] l = lunar();
			int year = l[0], month = l[1];
			if (field == LUNAR_YEAR) {
				year += amount;
			} else {
				for (; amount > 0; amount--) {
					int leap = LunarUtil.getLeapMonth(year);
					if (month > 0 && month == leap)
						month = -month;
					else if (Math.abs(month) == 12) {
						year++;
						month = 1;
					} else
						month = Math.abs(month) + 1;
				}
				for (; amount < 0; amount++) {
					if (month < 0)
						month = -month;
					else if (month == 1) {
						year--;
						month = LunarUtil.getLeapMonth(year) == 12 ? -12 : 12;
					} else
						month = LunarUtil.getLeapMonth(year) == month - 1 ? -(month - 1) : month - 1;
				}
			}
			setLunar(year, month, l[2]);
		} else {
			super.add(field == LUNAR_DAY ? DATE : field, amount);
		}
	}
}
