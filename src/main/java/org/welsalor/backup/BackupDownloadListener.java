/*
 * Handles the end of a backup download. On success with the downloaded file present, it unzips the
 * named backup, restores from the file's directory and calls scheduleRestart; the handler then
 * receives 0, and 1 in every other case.
 */
package org.welsalor.backup;

import android.content.Context;
import android.os.Handler;

import java.io.File;

import org.welsalor.base.http.core.AbstractHttpListener;
import org.welsalor.base.http.core.BaseHttpResult;

class BackupDownloadListener extends AbstractHttpListener {
	final BackupHelper backupManager;
	final File file;
	final String backupName;
	final Context context;
    final Handler handler;

	BackupDownloadListener(BackupHelper backupManager, File file, String backupName, Context context, Handler handler) {
        this.backupManager = backupManager;
		this.file = file;
		this.backupName = backupName;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onFailed(BaseHttpResult result) {
		super.onFailed(result);
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess(Object result) {
		// Stays 1 when the request succeeds but no file exists, so the caller treats it as a
		// failure.
		int msg = 1;
		if (file.exists()) {
			backupManager.unzip(backupName);
			backupManager.restoreFromDir(context, file.getParent());
			msg = 0;
			BackupListActivityWrapper.scheduleRestart(context);
		}
		handler.sendEmptyMessage(msg);
	}
};
