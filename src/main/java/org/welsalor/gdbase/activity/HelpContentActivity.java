/*
 * Help content screen driven by a HelpDetailFragment, which is kept in contentHelper. It adds a
 * feedback text item unless AppBase reports the paid version.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.help.HelpDetailFragment;
import org.welsalor.gdbase.R;
import org.welsalor.gdbase.actionbar.TextActionBarItem;

public class HelpContentActivity extends GdBaseActivity {
	/**
	 * Set as a side effect of createHelper; it stays null until that method has run.
	 */
	protected HelpDetailFragment contentHelper;

	@Override
	protected SlidingMenuActivity createHelper() {
		return contentHelper = new HelpDetailFragment(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppBase.getInstance().isPaidVersion()) {
			addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class).setText(R.string.feedback));
		}
	}
}
