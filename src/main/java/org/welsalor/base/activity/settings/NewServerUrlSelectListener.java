/*
 * Dismisses the dialog, stores the tapped index of NEW_SERVER_URLS under setting_new_server_url,
 * and shows the chosen URL on the host's newServerUrlButton.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppConfig;

class NewServerUrlSelectListener implements DialogInterface.OnClickListener {
    final NewServerUrlClickListener host;

    NewServerUrlSelectListener(NewServerUrlClickListener newServerUrlClickListener) {
        this.host = newServerUrlClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppConfig.getInstance().putIntPref("setting_new_server_url", which);
        // The label reads the index back from prefs rather than using which; for example, picking
        // item 2 shows NEW_SERVER_URLS[2].
        this.host.host.newServerUrlButton.setText(AdsConfig.NEW_SERVER_URLS[AppConfig.getInstance().getIntPref("setting_new_server_url", 0)]);
    }
}
