package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.common.UserLoginActivity2;
import org.welsalor.base.activity.list.SlidingMenuActivity;

/**
 * User login screen delegated to UserLoginActivity2.
 */
public class UserLoginActivity extends DatetimeMainActivity {

	@Override
	protected SlidingMenuActivity createHelper() {
		return new UserLoginActivity2(this);
	}

}
