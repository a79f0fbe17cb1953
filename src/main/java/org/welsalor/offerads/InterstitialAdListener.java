/*
 * Drives ShowAdsActivity from interstitial events. A prepared ad calls onAdShown, and a loaded one
 * cancels pending message 3 (AdHandler's switch to an inline banner), sets adsRequested and shows
 * the ad content. onShown and onHidden record the stats close_inters and click_inters with the
 * interstitial tag.
 */
package org.welsalor.offerads;

import org.welsalor.base.AppBase;
import org.welsalor.base.ads.AdsManager;
import org.welsalor.base.ads.AdsStrategy;

class InterstitialAdListener implements AdsStrategy.AdsStrategyListener {
    final ShowAdsActivity activity;

    InterstitialAdListener(ShowAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.onAdShown();
    }

    @Override
    public void onLoaded() {
        activity.timerHandler.removeMessages(3);
        activity.adsRequested = true;
        activity.showAdsContent();
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onShown() {
        AppBase.getInstance().recordStat("close_inters", "name",
                AdsManager.getInstance().getInterstitialTag());
        activity.adsRequested = false;
        // Clearing adsRequested comes first; the activity finishes only if another interstitial is
        // ready.
        if(AdsManager.getInstance().isInterstitialReady(activity)){
            activity.finish();
        }
    }

    @Override
    public void onHidden() {
        AppBase.getInstance().recordStat("click_inters", "name",
                AdsManager.getInstance().getInterstitialTag());
        activity.showSuccess();
        // When another interstitial is loaded, a new load is started and the activity finishes.
        if(AdsManager.getInstance().isInterstitialLoaded(activity)){
            AdsManager.getInstance().loadInterstitial(activity);
            activity.finish();
        }
    }
}
