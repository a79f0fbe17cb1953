/*
 * On confirmation, records the restore statistic and then asks the list wrapper to restore from
 * the clicked row's folder and path list; the button id is not checked.
 */
package org.welsalor.backup;

import android.content.DialogInterface;

import org.welsalor.base.AppBase;

class RestoreBackupConfirmListener implements DialogInterface.OnClickListener {
	RestoreBackupConfirmListener(RestoreBackupClickListener listener) {
		this.parent = listener;
	}

	final RestoreBackupClickListener parent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppBase.getInstance().recordStat("restore_imme");
		parent.holder.wrapper.restoreFromPath(parent.restoreDir, parent.restorePaths);
	}
}
