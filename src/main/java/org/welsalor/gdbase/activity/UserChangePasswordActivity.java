/*
 * Extends DatetimeMainActivity; createHelper returns a fresh page bound to this activity on each
 * call.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.common.ChangePasswordPage;
import org.welsalor.base.activity.list.SlidingMenuActivity;

/**
 * User password change, delegated to ChangePasswordPage.
 */
public class UserChangePasswordActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new ChangePasswordPage(this);
	}
}
