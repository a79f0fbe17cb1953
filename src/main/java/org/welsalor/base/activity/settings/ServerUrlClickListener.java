/*
 * Debug menu button that offers AdsConfig.SERVER_URLS in a single-choice dialog, pre-selecting the
 * index saved under setting_server_url, or 0 by default.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class ServerUrlClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    ServerUrlClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().showSingleChoice(this.host.activity, "Server Url", AdsConfig.SERVER_URLS, AppConfig.getInstance().getIntPref("setting_server_url", 0), new ServerUrlSelectListener(this));
    }
}
