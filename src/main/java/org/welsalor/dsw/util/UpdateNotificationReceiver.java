/*
 * On every broadcast it receives, after the base handling, refreshes the schedule notification
 * unless setting_persist_notification is false. An unset preference counts as true.
 */
package org.welsalor.dsw.util;

import android.content.Context;
import android.content.Intent;

import org.welsalor.base.AppConfig;
import org.welsalor.base.BaseReceiver;
import org.welsalor.dsw.core.ScheduleManager;

public class UpdateNotificationReceiver extends BaseReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (AppConfig.getInstance().getBooleanPref("setting_persist_notification", true)) {
			ScheduleManager.getInstance2().updateNotification();
		}
	}
}
