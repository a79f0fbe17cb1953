/*
 * Sets the picker's date picker to today, tomorrow or the day after when the matching quick-date
 * radio button is checked. Any other id leaves the date unchanged.
 */
package org.welsalor.base.picker;

import android.widget.RadioGroup;

import java.util.Calendar;

import org.welsalor.base.R;

class QuickDateListener implements RadioGroup.OnCheckedChangeListener
{

	private DateTimePicker picker;

	QuickDateListener(DateTimePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == R.id.date_today)
		{
			Calendar calendar = Calendar.getInstance();
			// updateDate takes a zero-based month, the same as Calendar.MONTH, so no conversion is
			// needed.
			picker.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		}
		if (checkedId == R.id.date_tommorow)
		{
			Calendar calendar = Calendar.getInstance();
			// Calendar.add rolls over month and year ends; for example, adding 1 to 31 December
			// gives 1 January of the next year.
			calendar.add(Calendar.DATE, 1);
			picker.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		}
		if (checkedId == R.id.date_day_after_tommorow)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, 2);
			picker.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		}
	}

}
