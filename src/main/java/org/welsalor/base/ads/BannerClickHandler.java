/*
 * Handles a tap on the banner. It logs the click, tells the banner strategy the banner has closed,
 * records a "click_ads_banner" stat with the strategy name and source, and counts the click in
 * AdsManager.
 */
package org.welsalor.base.ads;

import android.app.Activity;

import org.welsalor.base.AppBase;
import org.welsalor.base.view.BannerContainer;

class BannerClickHandler implements BannerContainer.OnTapListener {
    final BannerAds.BannerListener owner;
    final Activity activity;

    BannerClickHandler(final BannerAds.BannerListener owner, final Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onTap() {
        owner.bannerAds.log("click ad");
        // The strategy is told the banner closed before the stat and click count are recorded.
        owner.bannerAds.strategy.notifyClosed();
        // "from" is "need_offers" only when the activity's simple class name equals
        // "ShowAdsActivity", ignoring case. Any other class name, including a subclass's, gives
        // "normal".
        AppBase.getInstance().recordStat(
                "click_ads_banner", "name",
                AdsManager.getInstance().getBannerStrategyName(),
                "from",
                ("ShowAdsActivity".equalsIgnoreCase(activity.getClass()
                        .getSimpleName()) ? "need_offers"
                        : "normal"));
        AdsManager.getInstance().recordBannerClick();
    }
}
