/*
 * Draggable list screen whose entries come from a ConfigListPage bound to this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.settings.ConfigListPage;

public class PreferenceListActivity extends DragMainActivity {
	@Override
	protected ActivityMenu createHelper() {
		return new ConfigListPage(this);
	}
}
