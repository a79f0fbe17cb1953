/*
 * Extends DatetimeMainActivity; createHelper returns a fresh page bound to this activity on each
 * call.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.common.UserLoginPage;
import org.welsalor.base.activity.list.SlidingMenuActivity;

/**
 * User login screen delegated to UserLoginPage.
 */
public class UserLoginActivity extends DatetimeMainActivity {

	@Override
	protected SlidingMenuActivity createHelper() {
		return new UserLoginPage(this);
	}

}
