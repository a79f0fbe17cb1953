/*
 * Refreshes the ongoing notification through ScheduleManager whenever the today-only switch on the
 * display settings page changes, whatever the old and new values are.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;
import org.welsalor.dsw.core.ScheduleManager;

class PersistTodayChangeListener implements ValueChangeListener {

	PersistTodayChangeListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	private final DisplaySettingsActivity activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		ScheduleManager.getInstance2().updateNotification();
	}
}
