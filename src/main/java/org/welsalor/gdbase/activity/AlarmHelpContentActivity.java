/*
 * Help content screen driven by a HelpContentPage. After the base setup, onCreate places the alarm
 * help content layout under the action bar.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.help.HelpContentPage;
import org.welsalor.gdbase.R;

public class AlarmHelpContentActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new HelpContentPage(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.alarm_help_content);
	}
}
