/*
 * Sets the setting_server_url preference to 1 before opening the network restore page, so the
 * preference is already stored when that page starts.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class ServerUrlClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    ServerUrlClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getInstance().putIntPref("setting_server_url", 1);
        owner.startActivity3(AppBase.getInstance().getNetworkRestoreClass());
    }
}
