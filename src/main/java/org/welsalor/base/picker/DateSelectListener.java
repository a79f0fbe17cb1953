/*
 * Copies the date chosen in a calendar view into the picker's start time, in epoch milliseconds,
 * and ignores unselecting a date.
 */
package org.welsalor.base.picker;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

class DateSelectListener implements CalendarPickerView.OnDateSelectedListener
{

	private DateTimePicker picker;

	DateSelectListener(DateTimePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onDateUnselected(Date date)
	{
	}

	@Override
	public void onDateSelected(Date date)
	{
		picker.startTime =  date.getTime();
	}

}
