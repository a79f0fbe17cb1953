/*
 * Screen backed by UpgradeAccountPage. After the base onCreate returns, onCreate sets the
 * upgrade_account layout as the action bar content.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.common.UpgradeAccountPage;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.gdbase.R;

public class UpgradeAccountActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new UpgradeAccountPage(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.upgrade_account);
	}
}
