/*
 * Resets the day wheel's range when the year wheel turns, reading the month from the month wheel.
 * Only February's length depends on the year.
 */
package org.welsalor.base.picker;

import org.welsalor.base.picker.adapter.WheelAdapter;
import org.welsalor.base.view.wheel.WheelView;
import org.welsalor.base.view.wheel.OnWheelChangedListener;

class YearChangeListener implements OnWheelChangedListener {

	final DateTimePicker picker;

	YearChangeListener( DateTimePicker picker ) {
		this.picker = picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The local day holds the year. E.g. index 10 gives 2000, a leap year, so February gets 29
		// days, while index 110 gives 2100 and 28 days.
		int day = newValue + DateTimePicker.MIN_YEAR;
		if ( picker.days31Months.contains( String.valueOf( picker.monthWheel.getCurrentItem() + 1 ) ) ) {
			picker.dayWheel.setAdapter( picker.createNumberAdapter( 1, 31 ) );
		} else if ( picker.days30Months.contains( String.valueOf( picker.monthWheel.getCurrentItem() + 1 ) ) ) {
			WheelAdapter adapter = picker.createNumberAdapter(1, 30);
			picker.dayWheel.setAdapter(adapter);
		} else if ((day % 4 == 0 && day % 100 != 0) || day % 400 == 0) {
			WheelAdapter adapter = picker.createNumberAdapter(1, 29);
			picker.dayWheel.setAdapter(adapter);
		} else {
			WheelAdapter adapter = picker.createNumberAdapter(1, 28);
			picker.dayWheel.setAdapter(adapter);
		}
	}
}
