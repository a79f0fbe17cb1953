/*
 * Screen on DatetimeMainActivity whose work is done by a DatetimeEditPage bound to this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.misc.DatetimeEditPage;

public class DatetimeEditActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		final SlidingMenuActivity helper = new DatetimeEditPage(
				this);
		return helper;
	}
}
