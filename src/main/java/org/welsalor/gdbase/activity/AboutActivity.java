/*
 * Shows the about page with the about layout and, when allowed, a check-update text item whose
 * click starts an update check through AppBase.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import greendroid.widget.ActionBarItem;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.common.AboutPage;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.gdbase.R;
import org.welsalor.gdbase.actionbar.TextActionBarItem;

public class AboutActivity extends GdBaseActivity {
	/**
	 * Ignores both item and position, because the only item this class adds is the check-update
	 * one, and returns true to mark the click handled.
	 */
	@Override
	public boolean onHandleActionBarItemClick(final ActionBarItem item, final int position) {
		AppBase.getInstance().checkForUpdate(this, true);
		return true;
	}

	@Override
	protected SlidingMenuActivity createHelper() {
		return new AboutPage(this);
	}

	@Override
	protected void applyContentView() {
		setActionBarContentView(R.layout.about);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Secure mode, disabled update checks or no check being due each leave the bar without the
		// item.
		if (AppBase.getInstance().isSecureMode() || AppConfig.getInstance().isUpdateCheckDisabled()
				|| !AppBase.getInstance().shouldCheckUpdate()) {
			return;
		}
		addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class).setText(R.string.check_update));
	}
}
