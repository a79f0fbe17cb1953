/*
 * Handles the end-reminder checkbox: it first shows or hides the reminder time field, then, if the
 * box is now checked and no time is set, seeds it with the end time.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class RemindEndChangeListener implements ValueChangeListener {

	RemindEndChangeListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		activity.updateRemindEndTime();
		if (activity.remindEndItem.getValue() && this.activity.remindEndTimeItem.isValueEmpty()) {
			activity.remindEndTimeItem.setInputValue(activity.endTimeItem.getValue());
		}
	}
}
