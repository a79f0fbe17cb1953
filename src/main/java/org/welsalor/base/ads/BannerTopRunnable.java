/*
 * Runs 1500 ms after BannerTipsRunnable. It shows the owner's tips again and sets the id_params1
 * tag of the banner_top view to false.
 */
package org.welsalor.base.ads;

import org.welsalor.offerads.R;
import org.welsalor.base.view2.ViewFactory;

class BannerTopRunnable implements Runnable {
    final BannerTipsRunnable parent;

    BannerTopRunnable(final BannerTipsRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.showTips(parent.activity);
        ViewFactory.findView(parent.activity,
                R.id.banner_top).setTag(R.id.id_params1, false);
    }
}
