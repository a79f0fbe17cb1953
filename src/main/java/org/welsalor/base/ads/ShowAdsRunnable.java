/*
 * Runnable that shows the owner's banner tips for its activity.
 */
package org.welsalor.base.ads;

import android.app.Activity;

class ShowAdsRunnable implements Runnable {
    final BannerAds.BannerListener owner;
    final Activity activity;

    ShowAdsRunnable(final BannerAds.BannerListener owner, final Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.showTips(activity);
    }
}
