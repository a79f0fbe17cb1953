/*
 * Debug menu button handler that delegates straight to AppConfig.backupPreferences; the stored
 * host is not read during the click.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppConfig;

class BackupPrefsClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    BackupPrefsClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getInstance().backupPreferences();
    }
}
