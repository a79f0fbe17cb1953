/*
 * Stores a preference flag once the more-options item changes; when that flag is true,
 * ScheduleEditPage stops nesting tags and comment under that item on later openings.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.AppConfig;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class MoreOptionsClickListener implements ValueChangeListener {

	MoreOptionsClickListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		AppConfig.getInstance().putBooleanPref("setting_more_options_clicked", true);
	}
}
