/*
 * Backup list screen: AppBase supplies the list page, the empty view shows the no-backup text, and
 * three text items are added to the action bar.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.gdbase.R;
import org.welsalor.gdbase.actionbar.TextActionBarItem;

public class BackupListActivity extends ListEmptyViewActivity {
	@Override
	public CharSequence getEmptyText() {
		return getString(R.string.no_backup);
	}

	@Override
	protected ActivityMenu createHelper() {
		// Here the list page is not constructed directly but obtained from AppBase's menu factory.
		final ActivityMenu menu = AppBase.getInstance().getActivityMenu(
				this);
		return menu;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Text items in position order: load backup, locate backup, back up now.
		addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class).setText(R.string.load_backup));
		addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class).setText(R.string.locate_backup));
		addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class).setText(R.string.backup));
	}
}
