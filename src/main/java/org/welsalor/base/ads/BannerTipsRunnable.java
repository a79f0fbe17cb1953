/*
 * Runnable that hides the banner tips view and shows the banner container. It then schedules
 * BannerTopRunnable 1500 ms later on the BannerAds handler.
 */
package org.welsalor.base.ads;

import android.app.Activity;

import org.welsalor.offerads.R;
import org.welsalor.base.view2.ViewFactory;

class BannerTipsRunnable implements Runnable {
    final BannerAds.BannerListener owner;
    final Activity activity;

    BannerTipsRunnable(final BannerAds.BannerListener owner, final Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewFactory.findView(activity, R.id.banner_tips).setGone();
        ViewFactory.findView(activity, R.id.banner_container)
                .setVisible();
        // The follow-up gets this runnable so it can reach the same owner and activity.
        owner.bannerAds.handler.postDelayed(new BannerTopRunnable(this), 1500);
    }
}
