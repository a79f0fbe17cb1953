/*
 * List screen with an empty view whose entries come from AuthorAppPage; its onCreate only defers
 * to the base class.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.common.AuthorAppPage;

public class AppListActivity extends ListEmptyViewActivity {
	@Override
	protected ActivityMenu createHelper() {
		final ActivityMenu menu = new AuthorAppPage(this);
		return menu;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
