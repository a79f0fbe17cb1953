/*
 * Reacts to the persistent-notification switch by reading the switch's current value rather than
 * the values passed in.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.AppBase;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;
import org.welsalor.dsw.core.ScheduleManager;

class PersistNotificationChangeListener implements ValueChangeListener {

	PersistNotificationChangeListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	private final DisplaySettingsActivity activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		// When on, refreshes the notification and shows the today-only switch; when off, hides
		// that switch, cancels notification id 10006L and records a close_notification stat.
		if (activity.persistNotificationItem.getValue()) {
			ScheduleManager.getInstance2().updateNotification();
			activity.persistTodayItem.show();
		} else {
			activity.persistTodayItem.hide();
			ScheduleManager.getInstance().cancelNotification(
					activity.getAppContext(),
					10006L);
			AppBase.getInstance().recordStat("close_notification", new String[0]);
		}
	}
}
