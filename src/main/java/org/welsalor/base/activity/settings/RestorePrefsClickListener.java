/*
 * Restores preferences from a backup XML in the external storage root by copying it over the live
 * shared_prefs file and reloading AppConfig. The file's contents are logged before and after the
 * copy, so the two can be compared.
 */
package org.welsalor.base.activity.settings;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.FileUriHelper;

class RestorePrefsClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    RestorePrefsClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        // The backup and the live file share the name getPrefsXmlName reports; with no backup
        // present, only a debugLog message results.
        File backupFile = new File(Environment.getExternalStorageDirectory(), AppConfig.getInstance().getPrefsXmlName(this.host.getActivity()));
        if (backupFile.exists()) {
            // The live directory is built by hand as /data/data/<package>/shared_prefs.
            File currentFile = new File("/data/data/" + this.host.getActivity().getPackageName() + "/shared_prefs");
            try {
                File preferenceFile = new File(currentFile, AppConfig.getInstance().getPrefsXmlName(this.host.getActivity()));
                CommonUtils.logDebug(this, FileUriHelper.readText(preferenceFile, "UTF-8"));
                AppBase.getInstance().onContextCreated(this.host.getActivity());
                FileUriHelper.copyFile(backupFile, preferenceFile);
                CommonUtils.logDebug(this, FileUriHelper.readText(preferenceFile, "UTF-8"));
                // initPrefs runs only after the copy, so AppConfig reloads from the restored
                // contents.
                AppConfig.getInstance().initPrefs(this.host.getActivity());
            } catch (IOException e) {
                e.printStackTrace();
                DebugMenuActivity.debugLog("Error on handle pref file " + e.getLocalizedMessage());
            }
        } else {
            DebugMenuActivity.debugLog("No backup preference file!");
        }
    }
}
