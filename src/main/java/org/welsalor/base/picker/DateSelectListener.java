package org.welsalor.base.picker;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

/**
 * Keeps the picker's startTime in step with the calendar view.
 */
class DateSelectListener implements CalendarPickerView.h
{

	private DateTimePicker picker;

	DateSelectListener(DateTimePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void b(Date date)
	{
	}

	@Override
	public void a(Date date)
	{
		// startTime holds epoch milliseconds.
		picker.startTime =  date.getTime();
	}

}
