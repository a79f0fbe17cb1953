/*
 * Debug menu button that runs AppBase.onContextCreated with the host's activity, the same call
 * RestorePrefsClickListener makes before copying a backup.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class ContextInitClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    ContextInitClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().onContextCreated(this.host.getActivity());
    }
}
