package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.common.UserRegisterActivity2;
import org.welsalor.base.activity.list.SlidingMenuActivity;

/**
 * User registration screen delegated to UserRegisterActivity2.
 */
public class UserRegisterActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new UserRegisterActivity2(this);
	}
}
