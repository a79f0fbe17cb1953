/*
 * Tab screen driven by BackgroundPickerActivity that places the select_bk_image layout under the
 * action bar through applyContentView.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.misc.BackgroundPickerActivity;
import org.welsalor.gdbase.R;

public class SelectBkImageActivity extends MainTabActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new BackgroundPickerActivity(this);
	}

	@Override
	protected void applyContentView() {
		// super.applyContentView is not called here, unlike in SelectRingtoneActivity.
		setActionBarContentView(R.layout.select_bk_image);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
