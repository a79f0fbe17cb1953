/*
 * Runs an automatic backup when the intent service is started: it calls BackupHelper.backup with
 * the application context, no comment and the flag true, and any exception is logged and printed
 * instead of rethrown.
 */
package org.welsalor.backup;

import android.content.Intent;

import org.welsalor.base.BaseIntentService;
import org.welsalor.base.util.CommonUtils;

public class BackupService extends BaseIntentService {
    public BackupService() {
        this("BackupService");
    }

    public BackupService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CommonUtils.logDebug(this, "back up service started");
        try {
            BackupHelper.getInstance().backup(getApplicationContext(), null, true);
        } catch (Exception e) {
            CommonUtils.logDebug(this, "back up service failed " + e);
            e.printStackTrace();
        }
    }
}
