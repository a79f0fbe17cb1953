/*
 * Forwards every value change of the end-time field to the edit page's onEndTimeSelected method,
 * passing on neither the item nor the values.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class EndTimeChangeListener implements ValueChangeListener {

	EndTimeChangeListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		activity.onEndTimeSelected();
	}
}
