/*
 * Handles the start-reminder checkbox: it first shows or hides the reminder time field, then, if
 * the box is now checked and no time is set, seeds it with the start time.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class RemindStartChangeListener implements ValueChangeListener {

	RemindStartChangeListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		activity.updateRemindStartTime();
		if (activity.remindStartItem.getValue() && this.activity.remindStartTimeItem.isValueEmpty()) {
			activity.remindStartTimeItem.setInputValue(activity.startTimeItem.getValue());
		}
	}
}
