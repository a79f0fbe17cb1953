/*
 * Screen whose page comes from createHelper2, which subclasses can override to return a different
 * EditPage.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.settings.SettingEditActivity;

public class PreferenceEditActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return createHelper2();
	}

	/**
	 * Returns a new SettingEditActivity on each call.
	 */
	protected EditPage createHelper2() {
		return new SettingEditActivity(this);
	}
}
