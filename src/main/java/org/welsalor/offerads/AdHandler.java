/*
 * Turns numbered messages into UI changes on ShowAdsActivity. 0 shows success unless an
 * interstitial is on screen, in which case it changes the top tip instead. 1 swaps the center tip
 * for the banner-click tip with the reward, 2 and 3 switch to inline mode and show the banner, 4
 * schedules the close and 5 shows a hint; all other codes are ignored.
 */
package org.welsalor.offerads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.welsalor.base.ads.AdsManager;

class AdHandler extends Handler{
    final ShowAdsActivity activity;

    AdHandler(ShowAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (!AdsManager.getInstance().isInterstitialShowing(activity)) {
                activity.showSuccess();
            } else {
                activity.topTips.setText(R.string.inters_click_banner_desc);
            }
        } else if (msg.what == 1) {
            activity.centerTips.setVisibility(View.GONE);
            activity.bottomTips.setVisibility(View.VISIBLE);
            // Listeners can cancel message 1, which keeps this swap from happening.
            activity.bottomTips.setText(activity.getString(R.string.banner_click_tips,
                    activity.rewardValue));
        } else if (msg.what == 2
                || msg.what == 3) {
            activity.inlineMode = true;
            activity.showBanner();
        } else if (msg.what == 4) {
            activity.scheduleClose();
        } else if (msg.what == 5) {
            activity.showHint(R.string.view_and_click_inters_desc_2);
        }
    }
}
