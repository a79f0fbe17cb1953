/*
 * Debug menu button that crashes the app on purpose, throwing a NullPointerException with "App
 * Crash!" out of onClick on every click.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

class CrashClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    CrashClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        throw new NullPointerException("App Crash!");
    }
}
