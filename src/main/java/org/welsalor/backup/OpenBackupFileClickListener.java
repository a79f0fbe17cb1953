/*
 * Shares a row's backup archive. On click it looks for the configured archive name inside the
 * row's folder and passes the file to CommonUtils.shareFile. If the archive is absent, for example
 * when a backup stopped before zipping, it shows an alert instead.
 */
package org.welsalor.backup;

import android.view.View;

import java.io.File;

import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.util.CommonUtils;

class OpenBackupFileClickListener implements View.OnClickListener {
    final BackupListActivityWrapper.BackupCursorAdapter holder;
    final String backupDir;

    OpenBackupFileClickListener(BackupListActivityWrapper.BackupCursorAdapter adapter, String backupDir) {
        super();
        this.holder = adapter;
        this.backupDir = backupDir;
    }

    @Override
    public void onClick(View v) {
        File file = new File(backupDir, AppConfig.getInstance()
                .getBackupZipName(holder.wrapper.getAppContext()));
        if (file.exists()) {
            CommonUtils.shareFile(holder.wrapper.getActivity(), file);
        } else {
            SlidingMenuActivity.showAlert(R.string.no_backup_zip_file);
        }
    }
}
