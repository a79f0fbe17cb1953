/*
 * Dismisses the dialog, stores the tapped index of SERVER_URLS under setting_server_url, and
 * labels the host's serverUrlButton with the URL at the index read back from prefs.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppConfig;

class ServerUrlSelectListener implements DialogInterface.OnClickListener {
    final ServerUrlClickListener host;

    ServerUrlSelectListener(ServerUrlClickListener serverUrlClickListener) {
        this.host = serverUrlClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppConfig.getInstance().putIntPref("setting_server_url", which);
        this.host.host.serverUrlButton.setText(AdsConfig.SERVER_URLS[AppConfig.getInstance().getIntPref("setting_server_url", 0)]);
    }
}
