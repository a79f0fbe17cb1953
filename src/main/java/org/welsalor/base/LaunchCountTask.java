/*
 * Action that writes a count under key plus "_cnt", the counter consumeCount decrements;
 * scheduleCountUpdate queues it.
 */
package org.welsalor.base;

class LaunchCountTask implements AppBase.Action {
	final AppConfig config;
	final String key;
	final int count;

	LaunchCountTask(AppConfig config, String key, int cnt) {
		this.config = config;
		this.key = key;
		this.count = cnt;
	}

	@Override
	public void run() {
		AppConfig.getInstance().putIntPref(key + "_cnt", count);
	}
}
