/*
 * Task run after the remove-ads offer request. It marks banner ads hidden and then hides the top
 * banner of the listener's activity.
 */
package org.welsalor.base.ads;

import org.welsalor.base.BaseTask;

class RemoveAdsCallback extends BaseTask {
    final RemoveAdsClickListener parent;

    RemoveAdsCallback(final RemoveAdsClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        // The hidden flag is set first and the visible banner is taken down second.
        parent.owner.bannerAds.setAdsHidden(true);
        parent.owner.bannerAds.hideBannerTop(parent.activity);
    }
}
