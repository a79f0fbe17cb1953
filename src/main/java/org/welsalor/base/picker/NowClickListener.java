/*
 * Moves the picker's wheels to the current date and time. In lunar mode it uses the lunar year,
 * month and day, while hour and minute always come from the system clock.
 */
package org.welsalor.base.picker;

import android.view.View;

import java.util.Calendar;

import org.welsalor.base.AppBase;
import org.welsalor.base.calendar.LunarCalendar;

class NowClickListener implements android.view.View.OnClickListener
{

	private DateTimePicker picker;

	NowClickListener(DateTimePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v)
	{
		int hour;
		int minute;
		int year;
		int month;
		int day;
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		
		if(picker.lunar)
		{
			LunarCalendar c = new LunarCalendar();
			// The month wheel takes a zero-based index, as Calendar.MONTH gives; the lunar month
			// is lowered by one to match.
			month = c.get(LunarCalendar.LUNAR_MONTH) - 1;
			day = c.get(LunarCalendar.LUNAR_DAY);
			// Before lunar new year the lunar year is still the previous one.
			year = c.get(LunarCalendar.LUNAR_YEAR);
		}
		else
		{
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DATE);
		}
		// Each wheel is set only if it is shown. Indices are offsets: the year counts from
		// MIN_YEAR, and day 1 sits at index 0, so day 15 goes to index 14.
		if(picker.showYearWheel())
			picker.yearWheel.setCurrentItem(year - DateTimePicker.MIN_YEAR);
		if(picker.showMonthWheel())
			picker.monthWheel.setCurrentItem(month);
		if(picker.showDayWheel())
			picker.dayWheel.setCurrentItem(day - 1);
		if(picker.showHourWheel())
		{
			// The minute wheel is updated only when the hour wheel is shown.
			picker.hourWheel.setCurrentItem(hour);
			picker.minuteWheel.setCurrentItem(minute);
		}
		AppBase.getInstance().recordStat("date_change_to_now");
		
	}
	
}
