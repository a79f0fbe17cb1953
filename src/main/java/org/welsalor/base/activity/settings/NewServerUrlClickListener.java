/*
 * Debug menu button that offers AdsConfig.NEW_SERVER_URLS as a single choice, pre-selecting the
 * index saved under setting_new_server_url, or 0 by default.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class NewServerUrlClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    NewServerUrlClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().showSingleChoice(this.host.activity, "New Server Url", AdsConfig.NEW_SERVER_URLS, AppConfig.getInstance().getIntPref("setting_new_server_url", 0), new NewServerUrlSelectListener(this));
    }
}
