package org.welsalor.base.util;

/**
 * Chinese lunar calendar data for the lunar years 1900 to 2100. A month is given as 1..12, and a
 * leap month as the negative number of the month it follows (-4 is the leap fourth month).
 */
public class LunarUtil {
	public static final int MIN_YEAR = 1900, MAX_YEAR = 2100;
	private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月",
			"八月", "九月", "十月", "冬月", "腊月"};
	private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
	/**
	 * One entry per lunar year from 1900: bits 15..4 are months 1..12 (set = 30 days, clear = 29),
	 * bits 3..0 the leap month (0 = none) and bit 16 set when the leap month has 30 days.
	 */
	private static final int[] YEAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
			0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
			0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
			0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
			0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
			0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
			0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
			0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
			0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
			0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
			0x0d520,
	};

	private static int info(int year) {
		if (year < MIN_YEAR || year > MAX_YEAR)
			throw new IllegalArgumentException("Lunar year out of range: " + year);
		return YEAR_INFO[year - MIN_YEAR];
	}

	public static String getMonthName(int month) {
		return month < 0 ? "闰" + MONTHS[-month - 1] : MONTHS[month - 1];
	}

	public static String getDayName(int day) {
		if (day == 10)
			return "初十";
		if (day == 20)
			return "二十";
		if (day == 30)
			return "三十";
		return (day < 10 ? "初" : day < 20 ? "十" : "廿") + DIGITS[day % 10];
	}

	/** The leap month of the year, 0 when it has none. */
	public static int getLeapMonth(int year) {
		return year < MIN_YEAR || year > MAX_YEAR ? 0 : info(year) & 0xf;
	}

	/** The 13 month names of a year whose leap month follows month leap. */
	public static String[] getMonthNames(int leap) {
		String[] names = new String[13];
		for (int pos = 0, m = 1; pos < 13; pos++)
			names[pos] = pos == leap ? getMonthName(-leap) : getMonthName(m++);
		return names;
	}

	/** The month shown at a 0-based wheel position of the year. */
	public static int positionToMonth(int pos, int year) {
		int leap = getLeapMonth(year);
		if (leap == 0 || pos < leap)
			return pos + 1;
		return pos == leap ? -leap : pos;
	}

	/** The 1-based wheel position of a month in a year whose leap month follows month leap. */
	public static int monthToPosition(int month, int leap) {
		if (month < 0)
			return -month + 1;
		return leap > 0 && month > leap ? month + 1 : month;
	}

	public static int getMonthDays(int year, int month) {
		int info = info(year);
		if (month < 0)
			return (info & 0x10000) != 0 ? 30 : 29;
		return (info & (0x10000 >> month)) != 0 ? 30 : 29;
	}

	public static int getYearDays(int year) {
		int leap = getLeapMonth(year), days = leap > 0 ? getMonthDays(year, -leap) : 0;
		for (int m = 1; m <= 12; m++)
			days += getMonthDays(year, m);
		return days;
	}
}
