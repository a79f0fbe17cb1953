/*
 * Help list screen backed by HelpListPage that hides the action bar and shows the alarm help list
 * layout.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;
import android.view.View;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.help.HelpListPage;
import org.welsalor.gdbase.R;

public class AlarmHelpListActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new HelpListPage(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GONE rather than INVISIBLE, so the hidden bar takes up no space.
		getActionBarView().setVisibility(View.GONE);
		setActionBarContentView(R.layout.alarm_help_list);
	}
}
