/*
 * Uses the page AppBase supplies for time screens and titles the screen with the repeat string.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.gdbase.R;

public class AlarmEditActivity extends DatetimeMainActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		final SlidingMenuActivity helper = AppBase.getInstance()
				.getTimeActivityHelper(this);
		return helper;
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		// The title is set only after the base post-create work has finished.
		super.onPostCreate(savedInstanceState);
		setTitle(R.string.repeat);
	}
}
