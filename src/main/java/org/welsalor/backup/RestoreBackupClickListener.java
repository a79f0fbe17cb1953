/*
 * Keeps one row's backup folder and stored path list. A click shows the restore warning dialog,
 * and its RestoreBackupConfirmListener reads restoreDir and restorePaths to run the restore.
 */
package org.welsalor.backup;

import android.view.View;

class RestoreBackupClickListener implements View.OnClickListener {
	RestoreBackupClickListener(BackupListActivityWrapper.BackupCursorAdapter adapter, String backupDir,
                               String backupPaths) {
		super();
		this.holder = adapter;
		this.restoreDir = backupDir;
		this.restorePaths = backupPaths;
	}

	final String restoreDir, restorePaths;

	@Override
	public void onClick(View v) {
		holder.wrapper.showDialog2(
				holder.wrapper.getString2(R.string.restore_alert),
				new RestoreBackupConfirmListener(this));
	}

	final BackupListActivityWrapper.BackupCursorAdapter holder;
}
