/*
 * Sets the edit page's dateChanged flag on any date-field change, whatever the old and new values,
 * so saving later recreates the schedule instead of updating it.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class DateChangeListener implements ValueChangeListener {

	DateChangeListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		activity.dateChanged = true;
	}
}
