/*
 * Saves the boolean picked in a list dialog under its key, then reloads the host config list so
 * the new value appears.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

import org.welsalor.base.AppConfig;

class BooleanPrefClickListener implements DialogInterface.OnClickListener {
    final String key;
    final ConfigListPage host;

    BooleanPrefClickListener(ConfigListPage configListPage, String str) {
        this.host = configListPage;
        this.key = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the "True" entry in ConfigListPage's dialog, so it saves true; any other
        // index saves false.
        AppConfig.getInstance().saveBooleanSetting(this.key, which == 0);
        this.host.startLoad();
    }
}
