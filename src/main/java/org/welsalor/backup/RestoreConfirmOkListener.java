/*
 * Dialog callback that passes a fixed backup folder and comma-separated path list to the
 * activity's restoreFromPath, with no statistic recorded and no button check.
 */
package org.welsalor.backup;

import android.content.DialogInterface;

class RestoreConfirmOkListener implements DialogInterface.OnClickListener {
	RestoreConfirmOkListener(BackupListActivityWrapper activity, String dir,
			String restorePaths) {
		this.activity = activity;
		this.restoreDir = dir;
		this.restorePaths = restorePaths;
	}

	final BackupListActivityWrapper activity;
	final String restoreDir, restorePaths;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.restoreFromPath(restoreDir, restorePaths);
	}

}
