/*
 * Screen on DatetimeMainActivity using the tertiary helper from AppBase, titled with the
 * forget-password string.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.gdbase.R;

public class ForgetPasswordActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return AppBase.getInstance().getTertiaryActivityHelper(this);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		// The title is set only after the base post-create work has finished.
		super.onPostCreate(savedInstanceState);
		setTitle(R.string.forget_password);
	}
}
