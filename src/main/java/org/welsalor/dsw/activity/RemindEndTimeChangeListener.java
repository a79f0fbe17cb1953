/*
 * Sets the edit page's remindEndChanged flag to true on any change of the end-reminder time field,
 * regardless of the old and new values.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class RemindEndTimeChangeListener implements ValueChangeListener {

	RemindEndTimeChangeListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		activity.remindEndChanged = true;
	}
}
