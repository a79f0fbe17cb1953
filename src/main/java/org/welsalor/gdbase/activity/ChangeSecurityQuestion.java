/*
 * Screen on DatetimeMainActivity whose page is the secondary helper AppBase builds for it.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class ChangeSecurityQuestion extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return AppBase.getInstance().getSecondaryActivityHelper(this);
	}
}
