/*
 * Builds on DragMainActivity, so the page returned by createHelper fills a draggable list screen.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.settings.LocalPreferenceListPage;

/**
 * Local preference list backed by LocalPreferenceListPage.
 */
public class LocalPreferenceListActivity extends DragMainActivity {
	@Override
	protected ActivityMenu createHelper() {
		return new LocalPreferenceListPage(this);
	}
}
