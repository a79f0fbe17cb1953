/*
 * Screen using AppBase's quaternary helper, titled with the privacy string and marked with the
 * NoHelpActivity interface declared in AppBase.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.gdbase.R;

public class LoginActivity extends DatetimeMainActivity implements
		org.welsalor.base.AppBase.NoHelpActivity {

	@Override
	protected SlidingMenuActivity createHelper() {
		return AppBase.getInstance().getQuaternaryActivityHelper(this);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		// The title is set only after the base post-create work has run.
		super.onPostCreate(savedInstanceState);
		setTitle(R.string.privacy);
	}
}
