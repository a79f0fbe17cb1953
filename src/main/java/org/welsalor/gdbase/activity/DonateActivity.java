/*
 * Screen backed by DonatePage. Once the base setup has run, onCreate sets the donate layout as the
 * action bar content.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.common.DonatePage;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.gdbase.R;

public class DonateActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new DonatePage(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.donate);
	}
}
