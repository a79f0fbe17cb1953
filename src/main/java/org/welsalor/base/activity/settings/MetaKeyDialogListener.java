/*
 * Looks up the application's meta-data through PackageManager with GET_META_DATA and logs the
 * chosen key together with its string value through debugLog.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

class MetaKeyDialogListener implements DialogInterface.OnClickListener {
    final ChooseMetaKeyListener parent;
    final String[] keys;

    MetaKeyDialogListener(ChooseMetaKeyListener parent, String[] keys) {
        this.parent = parent;
        this.keys = keys;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // If the lookup throws NameNotFoundException, the trace only goes to printStackTrace
            // and nothing is logged through debugLog.
            ApplicationInfo ai = parent.owner.activity.getPackageManager()
                    .getApplicationInfo(parent.owner.activity.getPackageName(), PackageManager.GET_META_DATA);
            DebugMenuActivity.debugLog(keys[which] + "," + ai.metaData.getString(keys[which]));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
