/*
 * List screen with an empty view backed by FeedbackPage. It adds a list-type action bar item only
 * while AppBase reports sync as disabled.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import greendroid.widget.ActionBarItem;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.others.FeedbackPage;

/**
 * Feedback list screen backed by FeedbackPage.
 */
public class FeedbackActivity extends ListEmptyViewActivity {
	@Override
	protected ActivityMenu createHelper() {
		final ActivityMenu m = new FeedbackPage(this);
		return m;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With sync enabled, no item is added.
		if (AppBase.getInstance().isSyncDisabled()) {
			addActionBarItem(ActionBarItem.Type.List);
		}
	}
}
