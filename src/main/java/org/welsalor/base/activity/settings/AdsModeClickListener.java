/*
 * Flips a mode flag held by AppBase from a debug menu button, resets three offer-related
 * preferences, and refreshes the host's flag and points labels.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class AdsModeClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    AdsModeClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        // Passes the inverse of onBackPressedHandled to onPermissionChanged, and the label below
        // reads onBackPressedHandled again after the call.
        if (AppBase.getInstance().onBackPressedHandled()) {
            AppBase.getInstance().onPermissionChanged(false);
        } else {
            AppBase.getInstance().onPermissionChanged(true);
        }
        this.host.flagButton.setText("广告模式：" + (AppBase.getInstance().onBackPressedHandled() ? "关闭" : "开启"));
        // The offer prefs are reset before pointsButton is updated, so the points text reflects
        // the reset values.
        AppConfig.getInstance().putBooleanPref("need_offer_remove_ads", false);
        AppConfig.getInstance().putIntPref("mock_offer", 0);
        AppConfig.getInstance().putIntPref("my_offers", 0);
        this.host.pointsButton.setText("我的积分：" + AppBase.getInstance().getStableRunHowto(this.host.activity));
    }
}
