/*
 * Posts a new ScheduleEvent through AppBase whenever the first-day-of-week picker on the display
 * settings page changes, whatever index was chosen.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.AppBase;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;
import org.welsalor.dsw.ScheduleEvent;

class WeekFirstDayChangeListener implements ValueChangeListener {

	WeekFirstDayChangeListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	private final DisplaySettingsActivity activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		AppBase.getInstance().postEvent(
				new ScheduleEvent());
	}
}
