/*
 * Flags the edit page's repeat rule as changed on any repeat value change; on save, this makes an
 * edited schedule get deleted and saved anew.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ValueChangeListener;

class RepeatChangeListener implements ValueChangeListener {

	RepeatChangeListener(ScheduleEditPage activity) {
		this.activity = activity;
	}

	private final ScheduleEditPage activity;

	@Override
	public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
		activity.repeatChanged = true;
	}
}
