/*
 * Debug-menu button that clears the AppConfig flag by calling setFlagB(false); no label is
 * refreshed afterwards.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppConfig;

class ResetFlagListener implements View.OnClickListener {
    final DebugMenuActivity owner;

    ResetFlagListener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getInstance().setFlagB(false);
    }
}
