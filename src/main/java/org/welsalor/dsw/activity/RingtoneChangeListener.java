/*
 * Recomputes the ringtone picker's visibility from the reminder-ringtone switch each time that
 * switch changes, using the page's current switch value rather than the event values.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class RingtoneChangeListener implements ValueChangeListener {

	RingtoneChangeListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	private final DisplaySettingsActivity activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		activity.updateRingtoneVisibility();
	}
}
