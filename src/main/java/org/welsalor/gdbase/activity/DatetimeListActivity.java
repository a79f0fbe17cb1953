/*
 * Draggable list screen whose page is a DatetimeListDelegate given this activity as both
 * arguments.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.ActivityMenu;

public class DatetimeListActivity extends DragMainActivity {
	@Override
	protected ActivityMenu createHelper() {
		final ActivityMenu helper = new DatetimeListDelegate(this, this);
		return helper;
	}
}
