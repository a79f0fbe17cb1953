package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.settings.PreferenceListActivity2;

/**
 * Local preference list backed by PreferenceListActivity2.
 */
public class LocalPreferenceListActivity extends DragMainActivity {
	@Override
	protected ActivityMenu createHelper() {
		return new PreferenceListActivity2(this);
	}
}
