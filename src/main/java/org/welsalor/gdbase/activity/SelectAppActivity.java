/*
 * Draggable list screen whose page is an AppPickerPage bound to this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.misc.AppPickerPage;

public class SelectAppActivity extends DragMainActivity {
	@Override
	protected ActivityMenu createHelper() {
		final ActivityMenu helper = new AppPickerPage(this);
		return helper;
	}
}
