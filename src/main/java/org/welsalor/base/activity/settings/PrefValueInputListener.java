package org.welsalor.base.activity.settings;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class PrefValueInputListener implements AppBase.TextInputCallback {
    final int type;
    final String key;
    final ConfigListPage host;

    PrefValueInputListener(ConfigListPage configListPage, int i, String str) {
        this.host = configListPage;
        this.type = i;
        this.key = str;
    }

    @Override
    public void onTextEntered(String value) {
        // 5: long, 1: int, 2: string
        try {
            if (this.type == 5) {
                // Non-numeric text throws NumberFormatException here and for type 1; it is caught
                // below, so nothing is saved and the list is not refreshed.
                AppConfig.getInstance().saveLongSetting(this.key, Long.valueOf(value).longValue());
            } else if (this.type == 1) {
                AppConfig.getInstance().saveIntSetting(this.key, Integer.valueOf(value).intValue());
            } else if (this.type == 2) {
                AppConfig.getInstance().saveStringSetting(this.key, value);
            }
        } catch (NumberFormatException e) {
            return;
        }
        // Any other type code saves nothing, but the list still refreshes.
        this.host.startLoad();
    }
}
