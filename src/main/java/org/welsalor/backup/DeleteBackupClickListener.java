/*
 * Holds one list row's backup record id and stored paths. A click shows a neutral confirmation
 * dialog, and its DeleteBackupConfirmListener reads these fields to do the deletion.
 */
package org.welsalor.backup;

import android.view.View;

class DeleteBackupClickListener implements View.OnClickListener {
	DeleteBackupClickListener(BackupListActivityWrapper.BackupCursorAdapter adapter, long backupId,
							  String backupDir) {
		super();
		this.holder = adapter;
		this.backupId = backupId;
		this.backupPaths = backupDir;
	}

	@Override
	public void onClick(View v) {
		holder.wrapper.showNeutralDialog(holder.wrapper
						.getString2(R.string.msg_delete_no_name),
				new DeleteBackupConfirmListener(this));
	}

	final long backupId;
	final String backupPaths;
	final BackupListActivityWrapper.BackupCursorAdapter holder;
}
