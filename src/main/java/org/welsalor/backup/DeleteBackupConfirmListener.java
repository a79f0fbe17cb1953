/*
 * Deletes a backup once the user confirms: it removes the record from BackupDao, then its files,
 * and finally calls clearPending on the list wrapper. A value containing a comma is read as the
 * list of file paths that backup stores, and each of those files is deleted. Otherwise the value
 * is read as a folder, whose direct children are deleted before the folder itself.
 */
package org.welsalor.backup;

import android.content.DialogInterface;

import java.io.File;

import org.welsalor.base.dao.BackupDao;
import org.welsalor.base.util.CommonUtils;

class DeleteBackupConfirmListener implements DialogInterface.OnClickListener {
	DeleteBackupConfirmListener(DeleteBackupClickListener listener) {
		this.parent = listener;
	}

	final DeleteBackupClickListener parent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BackupDao.me().delete(parent.backupId);
		if (parent.backupPaths != null && parent.backupPaths.contains(",")) {
			String paths[] = parent.backupPaths.split(",");
			for (String path : paths) {
				boolean deleted = new File(path).delete();
				if (BackupHelper.debug)
					CommonUtils.logDebug(this, "Delete " + path
							+ (deleted? "success" : "fail"));
			}
		} else {
			File dir = new File(parent.backupPaths);
			if (dir.isDirectory()) {
				// File.delete cannot remove a subfolder that still has contents; that failure is
				// only logged, and the folder delete then fails too.
				for (File file : dir.listFiles()) {
					boolean deleted = new File(dir, file.getName()).delete();
					if (BackupHelper.debug)
						CommonUtils.logDebug(this, "Delete "
								+ file.getAbsolutePath()
								+ (deleted? "success" : "fail"));
				}
			}
			boolean dirDeleted = dir.delete();
			if (BackupHelper.debug)
				CommonUtils.logDebug(this, "Delete "
						+ dir.getAbsolutePath()
						+ (dirDeleted? "success" : "fail"));
		}
		parent.holder.wrapper.clearPending();
	}
}
