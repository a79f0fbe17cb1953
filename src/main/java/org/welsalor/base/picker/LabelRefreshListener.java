/*
 * Recomputes the picker's weekday and other-calendar label whenever an attached wheel turns,
 * whatever the wheel and values.
 */
package org.welsalor.base.picker;

import org.welsalor.base.view.wheel.WheelView;
import org.welsalor.base.view.wheel.OnWheelChangedListener;

class LabelRefreshListener implements OnWheelChangedListener {

	final DateTimePicker picker;

	LabelRefreshListener( DateTimePicker picker ) {
		this.picker = picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		picker.updateLabels();
	}
}
