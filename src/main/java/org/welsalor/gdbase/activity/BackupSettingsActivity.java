/*
 * Settings screen whose content comes from the BackupRestorePage created for this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.settings2.BackupRestorePage;

public class BackupSettingsActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new BackupRestorePage(this);
	}
}
