/*
 * Calls updateStartEndTimes on the edit page whenever the start time changes, so the repeat start
 * and, when needed, the end time follow it.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class StartTimeChangeListener implements ValueChangeListener {

	StartTimeChangeListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		activity.updateStartEndTimes();
	}
}
