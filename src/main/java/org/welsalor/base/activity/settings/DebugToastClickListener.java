/*
 * Opens a multi-choice dialog of debug toast options, pre-checked from the string stored under
 * DEBUG_TOAST_KEY. Both listeners receive the same flags array: one updates it on each tap and the
 * other saves it on confirm.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class DebugToastClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    DebugToastClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        boolean[] flags = new boolean[AdsConfig.DEBUG_TOAST_OPTIONS.length];
        String keys = AppConfig.getInstance().getStringPref("DEBUG_TOAST_KEY", "");
        for (int i = 0; i < AdsConfig.DEBUG_TOAST_OPTIONS.length; i++) {
            // This is a substring test, so an option is checked whenever its text appears anywhere
            // in the stored string, and none is checked for an empty string.
            flags[i] = keys.contains(AdsConfig.DEBUG_TOAST_OPTIONS[i]);
        }
        AppBase.getInstance().showMultiChoice(this.host.getActivity(), "Toast日志开关", AdsConfig.DEBUG_TOAST_OPTIONS, flags, new DebugToastConfirmListener(this, flags), new DebugToastChoiceListener(this, flags));
    }
}
