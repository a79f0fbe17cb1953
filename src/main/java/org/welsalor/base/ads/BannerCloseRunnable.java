/*
 * Runnable that hides the top banner for its activity through the owner's BannerAds.
 */
package org.welsalor.base.ads;

import android.app.Activity;

class BannerCloseRunnable implements Runnable {
    final BannerAds.BannerListener owner;
    final Activity activity;

    BannerCloseRunnable(final BannerAds.BannerListener owner, final Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.bannerAds.hideBannerTop(activity);
    }
}
