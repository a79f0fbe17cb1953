/*
 * Drives ShowAdsActivity from banner events. A load shows the click tip with the reward, hides the
 * other tips and cancels pending message 1 so that AdHandler does not repeat the swap. A hidden
 * banner cancels pending message 0 and shows success at once.
 */
package org.welsalor.offerads;

import android.view.View;

import org.welsalor.base.ads.AdsManager;
import org.welsalor.base.ads.AdsStrategy;

class BannerAdListener implements AdsStrategy.AdsStrategyListener {
    final ShowAdsActivity activity;

    BannerAdListener(ShowAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onLoaded() {
        activity.bottomTips.setVisibility(View.VISIBLE);
        activity.bottomTips.setText(activity.getString(R.string.banner_click_tips,
                activity.rewardValue));
        activity.centerTips.setVisibility(View.GONE);
        activity.topTips.setVisibility(View.GONE);
        activity.timerHandler.removeMessages(1);
    }

    @Override
    public void onFailed() {
        AdsManager.getInstance().logAds("Banner failed");
        // tickCount is shared with the activity, so reload-and-show retries stop once it reaches
        // 5, which means at most five if it started at 0.
        if (activity.tickCount < 5) {
            AdsManager.getInstance().loadBanner();
            AdsManager.getInstance().showBanner(activity);
            activity.tickCount++;
        }
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onHidden() {
        activity.timerHandler.removeMessages(0);
        activity.showSuccess();
    }
}
