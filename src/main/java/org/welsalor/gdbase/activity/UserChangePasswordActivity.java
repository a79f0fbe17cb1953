package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.common.ChangePasswordActivity2;
import org.welsalor.base.activity.list.SlidingMenuActivity;

/**
 * User password change, delegated to ChangePasswordActivity2.
 */
public class UserChangePasswordActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new ChangePasswordActivity2(this);
	}
}
