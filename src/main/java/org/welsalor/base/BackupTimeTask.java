/*
 * Action that stores a backup time in prefs and then notifies listeners with a null value;
 * scheduleBackupTime queues it.
 */
package org.welsalor.base;

class BackupTimeTask implements AppBase.Action {
	final AppConfig config;
	final long time;

	BackupTimeTask(AppConfig config, long time) {
		this.config = config;
		this.time = time;
	}

	@Override
	public void run() {
		config.putLongPref("setting_last_back_time", time);
		config.notifyListeners("setting_last_back_time", null);
	}
}
