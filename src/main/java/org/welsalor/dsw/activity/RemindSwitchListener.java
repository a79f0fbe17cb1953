/*
 * When the start-reminder checkbox becomes checked, shows a reminder tip and then requests the
 * alert-window permission; unchecking it does nothing.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.CheckBoxFormItem.CheckedChangeListener;

class RemindSwitchListener implements CheckedChangeListener {

	RemindSwitchListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onCheckedChanged(boolean isChecked) {
		if (isChecked) {
			this.activity.showRemindTip();
			this.activity.requestAlertWindowPermission();
		}
	}
}
