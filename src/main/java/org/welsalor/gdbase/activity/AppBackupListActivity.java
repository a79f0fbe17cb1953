/*
 * Draggable list screen, via DragMainActivity, whose content comes from a BackupListPage.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.others.BackupListPage;

public class AppBackupListActivity extends DragMainActivity {
	@Override
	protected ActivityMenu createHelper() {
		return new BackupListPage(this);
	}
}
