/*
 * Click handler for the banner's remove-ads control. It records a "remove_ads_banner" stat, then
 * asks for offers through a result handler built for the remove-ads setting, passing
 * RemoveAdsCallback to hide the banner.
 */
package org.welsalor.base.ads;

import android.app.Activity;
import android.view.View;

import org.welsalor.offerads.R;
import org.welsalor.base.AppBase;

class RemoveAdsClickListener implements View.OnClickListener {
    final BannerAds.BannerListener owner;
    final Activity activity;

    RemoveAdsClickListener(final BannerAds.BannerListener owner, final Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().recordStat("remove_ads_banner", "from",
                "banner");

        // The result handler is built from the remove_ads_setting string and the
        // "need_offer_remove_ads" key. The activity, the value 20 and the callback go to
        // requestOffers.
        AppBase
                .getInstance()
                .createResultHandler(R.string.remove_ads_setting,
                        "need_offer_remove_ads", false, true)
                .requestOffers(activity, 20,
                        new RemoveAdsCallback(this));
    }
}
