/*
 * Handles a tap in a list of date events. It copies the tapped event's time into the picker's
 * start time and records a usage stat.
 */
package org.welsalor.base.picker;

import android.view.View;
import android.widget.AdapterView;

import org.welsalor.base.AppBase;

class DateItemClickListener implements AdapterView.OnItemClickListener
{

	private DateTimePicker picker;

	DateItemClickListener(DateTimePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The adapter must hold DateTimePicker.DateEvent items, because any other item type fails
		// this cast.
		DateTimePicker.DateEvent event = (DateTimePicker.DateEvent) parent.getAdapter().getItem(position);
		picker.startTime = event.timeMillis;
		AppBase.getInstance().recordStat("select_date");
	}

}
