/*
 * Screen driven by OffersActivity that puts the offers_test layout under the action bar through
 * applyContentView.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.settings.OffersActivity;
import org.welsalor.gdbase.R;

public class OffersTestActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new OffersActivity(this);
	}

	@Override
	protected void applyContentView() {
		setActionBarContentView(R.layout.offers_test);
	}

	/**
	 * Only calls through to the base; the content comes from applyContentView.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
