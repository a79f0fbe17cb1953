/*
 * Settings screen whose content comes from the SyncSettingsPage built for this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.settings2.SyncSettingsPage;

public class SyncSettingsActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new SyncSettingsPage(this);
	}
}
