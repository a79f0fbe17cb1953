/*
 * Extends DatetimeMainActivity; createHelper returns a fresh page bound to this activity on each
 * call.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.common.UserRegisterPage;
import org.welsalor.base.activity.list.SlidingMenuActivity;

/**
 * User registration screen delegated to UserRegisterPage.
 */
public class UserRegisterActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new UserRegisterPage(this);
	}
}
