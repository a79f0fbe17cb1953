/*
 * Screen on DatetimeMainActivity whose page is the primary helper that AppBase builds, so its
 * behaviour is defined there.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class ChangePasswordActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		final SlidingMenuActivity helper = AppBase.getInstance()
				.getPrimaryActivityHelper(this);
		return helper;
	}
}
