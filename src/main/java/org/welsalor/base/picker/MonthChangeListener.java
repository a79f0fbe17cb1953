/*
 * Resets the day wheel's range when the month wheel turns: 31 or 30 days, or for February 29 or 28
 * depending on the year shown on the year wheel.
 */
package org.welsalor.base.picker;

import org.welsalor.base.picker.adapter.WheelAdapter;
import org.welsalor.base.view.wheel.WheelView;
import org.welsalor.base.view.wheel.OnWheelChangedListener;

class MonthChangeListener implements OnWheelChangedListener {

	final DateTimePicker picker;

	MonthChangeListener( DateTimePicker picker ) {
		this.picker = picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Wheel indexes are 0-based, so index 1 becomes "2", which is in neither list, and the
		// leap rule decides. With year index 10 the local day holds 2000, which gives 29 days.
		int month = newValue + 1;
		if ( picker.days31Months.contains( String.valueOf( month ) ) ) {
			WheelAdapter adapter = picker.createNumberAdapter(1, 31);
			picker.dayWheel.setAdapter(adapter);
		} else if ( picker.days30Months.contains( String.valueOf( month ) ) ) {
			WheelAdapter adapter = picker.createNumberAdapter(1, 30);
			picker.dayWheel.setAdapter(adapter);
		} else {
			int day = picker.yearWheel.getCurrentItem() + DateTimePicker.MIN_YEAR;
			if ((day % 4 == 0 && day % 100 != 0) || day % 400 == 0) {
				WheelAdapter adapter = picker.createNumberAdapter(1, 29);
				picker.dayWheel.setAdapter(adapter);
			} else {
				WheelAdapter adapter = picker.createNumberAdapter(1, 28);
				picker.dayWheel.setAdapter(adapter);
			}
		}
	}
}
