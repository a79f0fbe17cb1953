/*
 * Joins the checked debug toast options into one comma-separated string, stores it under
 * DEBUG_TOAST_KEY, and shows it on the debug menu's debugToastButton.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppConfig;

class DebugToastConfirmListener implements DialogInterface.OnClickListener {
    final DebugToastClickListener host;
    final boolean[] flags;

    DebugToastConfirmListener(DebugToastClickListener debugToastClickListener, boolean[] zArr) {
        this.host = debugToastClickListener;
        this.flags = zArr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // null means nothing has been added yet, so the first option gets no leading comma; for
        // example, with flags true, false, true over options A, B, C the result is "A,C".
        String result = null;
        for (int i = 0; i < AdsConfig.DEBUG_TOAST_OPTIONS.length; i++) {
            if (this.flags[i]) {
                if (result == null) {
                    result = AdsConfig.DEBUG_TOAST_OPTIONS[i];
                } else {
                    result = result + "," + AdsConfig.DEBUG_TOAST_OPTIONS[i];
                }
            }
        }
        // With nothing checked, an empty string is stored rather than null.
        if (result == null) {
            result = "";
        }
        AppConfig.getInstance().putStringPref("DEBUG_TOAST_KEY", result);
        this.host.host.debugToastButton.setText("Toast日志：" + AppConfig.getInstance().getStringPref("DEBUG_TOAST_KEY", "无"));
    }
}
