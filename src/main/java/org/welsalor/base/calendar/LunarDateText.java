package org.welsalor.base.calendar;

import java.util.Calendar;

import org.welsalor.base.util.LunarUtil;

/** Lunar month and day of a date, e.g. "正月初一" or "闰四月十五". */
public class LunarDateText {
	private final LunarCalendar calendar;

	public LunarDateText(Calendar c) {
		calendar = new LunarCalendar(c);
	}

	public String format() {
		return LunarUtil.getMonthName(calendar.get(LunarCalendar.LUNAR_MONTH))
				+ LunarUtil.getDayName(calendar.get(LunarCalendar.LUNAR_DAY));
	}
}
