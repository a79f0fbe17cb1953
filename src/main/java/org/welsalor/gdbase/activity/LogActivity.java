/*
 * List screen backed by AutoRefreshLogActivity that adds refresh, trashcan and sort-by-size items
 * to the action bar.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import greendroid.widget.ActionBarItem;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.settings.AutoRefreshLogActivity;

public class LogActivity extends ListEmptyViewActivity {
	@Override
	protected ActivityMenu createHelper() {
		return new AutoRefreshLogActivity(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added in this order, so click positions run refresh, trashcan, then sort by size.
		addActionBarItem(ActionBarItem.Type.Refresh);
		addActionBarItem(ActionBarItem.Type.Trashcan);
		addActionBarItem(ActionBarItem.Type.SortBySize);
	}
}
