/*
 * Debug menu button that leaves the menu for the class AppBase supplies, asking getConfigClass
 * again on every click instead of caching it.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class OpenRouteClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    OpenRouteClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens whatever class getConfigClass returns, through the host's startActivity3.
        this.host.startActivity3(AppBase.getInstance().getConfigClass());
    }
}
