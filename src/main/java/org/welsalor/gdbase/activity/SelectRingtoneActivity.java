/*
 * Tab screen backed by RingtonePickerPage that runs the base applyContentView, then sets the
 * select_ringtone layout and the ringtone title.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.misc.RingtonePickerPage;
import org.welsalor.gdbase.R;

public class SelectRingtoneActivity extends MainTabActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new RingtonePickerPage(this);
	}

	@Override
	protected void applyContentView() {
		// The base content setup runs first, so the layout set after it is the action bar content
		// that remains in place.
		super.applyContentView();
		setActionBarContentView(R.layout.select_ringtone);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setTitle(R.string.select_rintone);
	}
}
